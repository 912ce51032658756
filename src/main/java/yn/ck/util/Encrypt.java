/*
 * Wraps MIME Base64 and RSA. genKeyPair writes a 2048-bit key pair as serialized Java objects to
 * privateKey.rsa and publicKey.rsa, and it must run before RSAEncode and RSADecode, which read
 * those files back. The catalog argument is joined to the file name as plain text, so a directory
 * needs its trailing separator. Ciphertext travels as Base64 text, and RSADecode reverses
 * RSAEncode when both use files from the same genKeyPair run.
 */
package yn.ck.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;

import javax.crypto.Cipher;

public class Encrypt {
	
	/**
	 * base64编码
	 * @param bs
	 * @return
	 */
	public static String base64Encode(byte[] bs){
		try {
			// MIME encoding breaks the output into lines of at most 76 characters separated by
			// CRLF. Null is returned if encoding fails.
			return Base64.getMimeEncoder().encodeToString(bs);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * base64解码
	 * @param str
	 * @return
	 */
	public static byte[] base64Dencode(String str){
		try {
			// The MIME decoder ignores line breaks, so it accepts base64Encode output as it is.
			return Base64.getMimeDecoder().decode(str);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * RSA加密
	 * @param str 加密字符
	 * @param catalog 公钥所在目录
	 */
	public static String RSAEncode(String str,String catalog){
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(catalog+"publicKey.rsa"));
			// The file must hold a public key object written by genKeyPair, otherwise the cast
			// fails.
			RSAPublicKey publicKey  = (RSAPublicKey)in.readObject();

			Cipher cipher = Cipher.getInstance("RSA");
			//rsa加密
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			// A single doFinal call, so the UTF-8 input must fit in one RSA block. With the
			// 2048-bit keys made by genKeyPair and the usual PKCS#1 padding, that is at most 245
			// bytes.
			byte[] cip = cipher.doFinal(str.getBytes("utf-8"));
			//base64编码的字符串
			return  base64Encode(cip);
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the fixed text "encode" is returned instead of ciphertext.
			return "encode";
		}finally{
			try {
				if(in!=null) in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * RSA解密
	 * @param str
	 * @param catalog 私钥所在目录
	 */
	public static String RSADecode(String str,String catalog){
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(catalog+"privateKey.rsa"));
			RSAPrivateKey privateKey = (RSAPrivateKey)in.readObject();
			//rsa解密
			Cipher deCipher = Cipher.getInstance("RSA");
			deCipher.init(Cipher.DECRYPT_MODE, privateKey);
			// Expects Base64 text produced by RSAEncode with the matching public key.
			byte[] deCip = deCipher.doFinal(base64Dencode(str));
			
			return new String(deCip,"utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the fixed text "decode" is returned instead of plaintext.
			return "decode";
		}finally{
			try {
				if(in!=null) in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 产生密钥对
	 * @param catalog
	 */
	public void genKeyPair(String catalog){
		ObjectOutputStream outPrivate = null;
		ObjectOutputStream outPublic = null;
		try {
			
			KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
			keyPairGen.initialize(2048);
			KeyPair keyPair = keyPairGen.generateKeyPair();
			
			//得到公钥与私钥
			RSAPrivateKey privateKey = (RSAPrivateKey)keyPair.getPrivate();
			RSAPublicKey publicKey = (RSAPublicKey)keyPair.getPublic();
			
			//生成序列化privateKey.rsa
			outPrivate = new ObjectOutputStream(new FileOutputStream(catalog+"privateKey.rsa"));
			// The private key file is written before the public key file is opened, so a failure
			// in between leaves only privateKey.rsa.
			outPrivate.writeObject(privateKey);
			

			//生成序列化publicKey.rsa
			outPublic = new ObjectOutputStream(new FileOutputStream(catalog+"publicKey.rsa"));
			outPublic.writeObject(publicKey);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if(outPrivate!=null) outPrivate.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if(outPublic!=null) outPublic.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void main(String[] args) throws Exception {
		

	}
}

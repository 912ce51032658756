package yn.ck.util;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 *<p>MD5等摘要算法通用class</p> 
 */
public class Encrypter {
	
	public static final String MD5="MD5";
	public static final String RSA="MD2";
	
	private byte[] buffer;
	private MessageDigest digest=null;
	private String encrypedString;
	
	/**
	 * 创建加密类
	 * @param file 加密源
	 * @param algorithm 加密算法 
	 */
	public Encrypter(File file,String algorithm){
		// For a path that is not a regular file, or one that fails to read, digest is null and
		// getEncrypedString returns "".
		if(!file.isFile())
			return;
		FileInputStream in=null;
		initialAlgorithm(algorithm);
		buffer=new byte[1024];
		int len=0;
		try {
			in=new FileInputStream(file);
			while((len=in.read(buffer, 0, buffer.length))!=-1){
				digest.update(buffer, 0, len);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// a digest of part of the file is not kept
			digest=null;
		}finally{
			try {
				if(in!=null) in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 创建加密类
	 * @param source 加密源
	 * @param algorithm 加密算法
	 */
	public Encrypter(String source,String algorithm){
		initialAlgorithm(algorithm);
		buffer=source.getBytes();	
		digest.update(buffer, 0, buffer.length);
	}
	
	/**
	 * 获取加密后的字符串
	 * @return
	 */
	public String getEncrypedString(){
		if(digest==null)
			return "";
		// Signum 1 keeps the value positive, and the format keeps leading zeros (32 characters
		// for MD5). digest() also resets, so a second call hashes empty input.
		BigInteger bigInt=new BigInteger(1, digest.digest());
		encrypedString=String.format("%0"+digest.getDigestLength()*2+"x", bigInt);
		return encrypedString;
	}
	
	
	
	private void initialAlgorithm(String algorithm){
		try {
			// For an unknown name digest stays null, and the String constructor then throws
			// NullPointerException at update.
			digest = MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}
}

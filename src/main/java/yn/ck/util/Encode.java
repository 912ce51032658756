/*
 * Holds one byte array, taken from an array, a stream, a ByteArrayOutputStream or a string's
 * default-charset bytes. It converts that array to streams, to MIME Base64 text, or to an
 * uppercase hex MD5 digest. Each constructor sets the array once, and each conversion reads it
 * without changing it.
 */
package yn.ck.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 *处理字节流与BASE64，md5之间编码的包装类
 */
public class Encode {
	private Base64.Encoder encoder = null;
	private Base64.Decoder decoder = null;
	private MessageDigest md5;
	
	private char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8',  
            '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	
	/**
	 * The wrapped bytes. Encode(byte[]) stores the caller's array itself, and toBytes hands the
	 * same array back, so later changes to it show through.
	 */
	private byte[] struct = null;
	/**
	 * 初始化对分析结构的封装
	 * @param source
	 */
	private void init(byte[] source){
		struct = source;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException nae) {
			throw new RuntimeException("no such md5 algorithm!", nae);
		}
	}

	public Encode(byte[] source){
		struct = source;
		
		try {
			 md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException nae) {
			throw new RuntimeException("no such md5 algorithm!", nae);
		}
	}
	
	/**
	 * Reads the stream to its end in 1024-byte chunks and leaves it open for the caller.
	 */
	public Encode(InputStream source) throws IOException{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		int len;
		
		while((len = source.read(b)) != -1){
			bos.write(b, 0, len);
		}
		struct = bos.toByteArray();
	}
	
	/**
	 * bytes of an OutputStream, a ByteArrayOutputStream such as toOutStream returns
	 * @param out
	 * @throws IOException
	 */
	public Encode(OutputStream out) throws IOException{
		// The argument must be a ByteArrayOutputStream, otherwise the cast throws
		// ClassCastException.
		struct = ((ByteArrayOutputStream) out).toByteArray();
	}
	
	public Encode(String source) throws IOException{
		init(source.getBytes());
	}
	
	public InputStream toIOStream(){
		return new ByteArrayInputStream(struct);
	}
	
	public OutputStream toOutStream() throws IOException{
		OutputStream ous = new ByteArrayOutputStream();
		ous.write(struct,0,struct.length);
		return ous;
	}
	
	/** 
	 * 获得MD5摘要（大写十六进制）
	 * @return 
	 */  
	 public String getMD5() {  
	  StringBuffer result = new StringBuffer( 32);   
	  try {   
	   MessageDigest md = MessageDigest.getInstance( "MD5" ); //摘要算法   
	   byte[] array = md.digest( struct );   
	   for(int i=0; i<array.length; i++) {   
	    int b = array[i] & 0xff ; 
	    // Setting bit 8 makes every hex string three digits long, so substring(1, 3) keeps the
	    // leading zero: byte 0x0A becomes 0x10A, then "10A", then "0A".
	    b |= 0x100; //保证输出两位十六进制   
	    result.append( Integer.toHexString( b ).toUpperCase().substring( 1, 3 ));   
	   }   
	  } catch (Exception e) {   
	   e.printStackTrace();   
	  }   
	  return result.toString();   
	 }   

	
	public String toEncodeBase64(){
		encoder = Base64.getMimeEncoder();
		return encoder.encodeToString(struct);
	}
	
	public String toUncodeBase64() throws IOException{
		decoder = Base64.getMimeDecoder();
		// The bytes are read as default-charset text, and the MIME decoder skips line breaks and
		// other characters outside the Base64 alphabet. The decoded bytes become a string again
		// with the default charset.
		byte[] decoded = decoder.decode(new String(struct));
		return new String(decoded);
	}
	
	public byte[] toBytes(){
		return struct;
	}
	
	public static void main(String[] args) {
		try {
			Encode en = new Encode("MzE2NjIx");
			String s = en.toUncodeBase64();
			System.out.println(s);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
}

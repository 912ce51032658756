/*
 * Converts between strings, byte arrays, input streams and MIME Base64 text without keeping data
 * between calls. Strings become bytes with the platform default charset, and stream input is read
 * in full, in 1024-byte chunks, into memory.
 */
package yn.ck.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

public class MutualByte_IO_Base64Convertion {
	private Base64.Encoder encoder = null;
	
	public byte[] changeToByte(String b64){
		// Returns the string's own default-charset bytes, with no decoding.
		return b64.getBytes();
	}
	
	public byte[] changeToByte(InputStream ios) throws IOException{
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		int len;
		
		while((len = ios.read(b)) != -1){
			bos.write(b, 0, len);
		}
		return bos.toByteArray();
	}
	
	public InputStream changeToIOStream(String b64){
		return new ByteArrayInputStream(b64.getBytes());
	}
	
	public InputStream changeToIOStream(byte[] bt){
		return new ByteArrayInputStream(bt);
	}
	
	public String changeToBase64(byte[] bt){
		encoder = Base64.getMimeEncoder();
		return encoder.encodeToString(bt);
	}
	
	public String changeToBase64(InputStream io) throws IOException{
		encoder = Base64.getMimeEncoder();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		int len;
		
		while((len = io.read(b)) != -1){
			bos.write(b, 0, len);
		}
		return encoder.encodeToString(bos.toByteArray());
	}
}

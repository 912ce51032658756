package yn.ck.util.stringutil;

/**
 * 字符串与十六进制字节之间的转换
 */
public class StringProcess {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	/**
	 * Each byte becomes two upper-case hex digits.
	 */
	public static String bytesToHexString(byte[] bytes) {
		StringBuffer sb = new StringBuffer(bytes.length * 2);
		for (byte b : bytes) {
			// The mask after the shift drops the sign bits, so -1 gives "FF" and 15 gives "0F".
			sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
		}
		return sb.toString();
	}

	/**
	 * Reads two hex digits of either case per byte.
	 */
	public static byte[] hexStringToBytes(String hex) {
		// An odd-length input ignores its last digit.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}

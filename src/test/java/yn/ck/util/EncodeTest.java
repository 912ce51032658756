/*
 * Tests Encode, Encrypter and MutualByte_IO_Base64Convertion. It covers MD5 digests in hex of
 * strings, streams and files, Base64 with line breaks and its decoding, and the conversions
 * between strings, bytes, streams and Base64. capture runs a main method and returns what it
 * printed.
 */
package yn.ck.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EncodeTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Points System.out at a buffer while main runs, and restores the old stream in finally even
	 * if main throws. The text is trimmed, so the line break after a println is dropped.
	 */
	static String capture(Runnable main) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			main.run();
		} finally {
			System.setOut(old);
		}
		return out.toString().trim();
	}

	@Test
	public void mainDecodesItsSample() {
		// main is expected to print "316621" and nothing else.
		assertEquals("316621", capture(new Runnable() {
			public void run() {
				Encode.main(new String[0]);
			}
		}));
	}

	@Test
	public void md5AndBase64InLinesBackAndForth() throws Exception {
		// Encode gives the digest in upper-case hex. The second line passes the bytes through
		// toOutStream and back, and must get the same digest.
		assertEquals("900150983CD24FB0D6963F7D28E17F72", new Encode("abc").getMD5());
		assertEquals("900150983CD24FB0D6963F7D28E17F72", new Encode(new Encode("abc").toOutStream()).getMD5());
		String text = "a text longer than one line of Base64, so the encoder breaks it in two";
		// The text is longer than 57 bytes, so it needs more than 76 Base64 characters, and the
		// encoder breaks the line with CRLF at index 76.
		String b64 = new Encode(new ByteArrayInputStream(text.getBytes())).toEncodeBase64();
		assertEquals(76, b64.indexOf("\r\n"));
		assertEquals(text, new Encode(b64).toUncodeBase64());
	}

	@Test
	public void digestOfFileAndStringKeepsLeadingZeros() throws Exception {
		File f = tmp.newFile();
		FileOutputStream out = new FileOutputStream(f);
		out.write("abc".getBytes());
		out.close();
		// Encrypter gives lower-case hex, unlike Encode. The digest of "27" starts with 0, and all
		// 32 digits must be kept.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", new Encrypter(f, Encrypter.MD5).getEncrypedString());
		assertEquals("02e74f10e0327ad868d138f2b4fdd6f0", new Encrypter("27", Encrypter.MD5).getEncrypedString());
		// A file that cannot be read gives an empty string rather than an exception.
		assertEquals("", new Encrypter(new File(tmp.getRoot(), "missing"), Encrypter.MD5).getEncrypedString());
	}

	@Test
	public void conversionsBetweenStringsBytesStreamsAndBase64() throws Exception {
		MutualByte_IO_Base64Convertion c = new MutualByte_IO_Base64Convertion();
		// A String passed to changeToByte comes back as its own bytes, not Base64-decoded, so
		// "YWJj" gives the four bytes of "YWJj".
		byte[] bytes = c.changeToByte("YWJj");
		assertArrayEquals("YWJj".getBytes(), bytes);
		assertArrayEquals(bytes, c.changeToByte(c.changeToIOStream(bytes)));
		assertArrayEquals(bytes, c.changeToByte(c.changeToIOStream("YWJj")));
		// Base64 of those four bytes, from bytes or from a stream, is "WVdKag==".
		assertEquals("WVdKag==", c.changeToBase64(bytes));
		assertEquals("WVdKag==", c.changeToBase64(c.changeToIOStream(bytes)));
	}
}

/*
 * Tests Encrypt's RSA and Base64 helpers. A key pair written to a temporary folder must encrypt
 * and decrypt non-ASCII text and a 200-character text unchanged. A folder without keys must yield
 * the fixed strings "encode" and "decode" instead of results.
 */
package yn.ck.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EncryptTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void rsaWithAKeyPairInAFolder() {
		String dir = tmp.getRoot().getPath() + "/";
		new Encrypt().genKeyPair(dir);
		String secret = Encrypt.RSAEncode("密码 secret", dir);
		assertEquals("密码 secret", Encrypt.RSADecode(secret, dir));
		String longer = new String(new char[200]).replace('\0', 'a');
		assertEquals(longer, Encrypt.RSADecode(Encrypt.RSAEncode(longer, dir), dir));
		byte[] bytes = new byte[100];
		// 100 zero bytes must come back from Base64 unchanged.
		assertArrayEquals(bytes, Encrypt.base64Dencode(Encrypt.base64Encode(bytes)));
	}

	@Test
	public void aFolderWithoutKeys() {
		String dir = tmp.getRoot().getPath() + "/";
		assertEquals("encode", Encrypt.RSAEncode("text", dir));
		assertEquals("decode", Encrypt.RSADecode("dGV4dA==", dir));
	}
}

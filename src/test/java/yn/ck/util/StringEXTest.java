/*
 * Tests StringEX: pinyin initials and spelling of Chinese text, random digit and alphanumeric
 * strings of a given length, a UUID with no hyphens, and EAN-13 barcode images, which ZXing reads
 * back to check the digits they encode.
 */
package yn.ck.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.jbarcode.encode.InvalidAtributeException;
import org.junit.Test;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.EAN13Reader;

public class StringEXTest {

	@Test
	public void pinyinAndRandomStrings() {
		assertEquals("zg", new StringEX("中国").getAbridge().toString());
		assertEquals("a zhong  guo ", new StringEX("a中国").spell().toString());
		StringEX s = new StringEX();
		assertTrue(s.getRandomFigures(6).toString().matches("\\d{6}"));
		assertTrue(s.getRandomNumberAndCharacter(8).toString().matches("[a-zA-Z0-9]{8}"));
		assertTrue(s.getUUIDString().toString().matches("[0-9a-f]{32}"));
	}

	@Test
	public void barcodeReadsBackAsItsDigits() throws Exception {
		// Twelve digits go in and thirteen come back: odd positions sum to 26, even positions to
		// 34, 26 + 3 × 34 = 128, so the check digit is 2.
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(
				new StringEX("690123456789").getBarCodeImage("png")));
		int w = image.getWidth(), h = image.getHeight();
		// getRGB with a scan width of w gives the pixels row by row, the layout RGBLuminanceSource
		// takes for the same width and height.
		RGBLuminanceSource source = new RGBLuminanceSource(w, h, image.getRGB(0, 0, w, h, null, 0, w));
		assertEquals("6901234567892",
				new EAN13Reader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
		assertTrue(ImageIO.read(new ByteArrayInputStream(
				new StringEX("6901234567892").getBarCodeImage("jpeg"))) != null);
	}

	@Test
	public void barcodeOfBadDigits() throws Exception {
		// A wrong check digit (0 where 2 belongs), eleven digits, and a letter must each throw
		// InvalidAtributeException.
		for (String bad : new String[] { "6901234567890", "69012345678", "69012345678a" }) {
			try {
				new StringEX(bad).getBarCodeImage("png");
				fail(bad);
			} catch (InvalidAtributeException e) {
			}
		}
	}
}

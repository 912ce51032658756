/*
 * Stand-in for the jbarcode library, which no registry serves: only what StringEX calls.
 */
package org.jbarcode.util;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class ImageUtil {

	/**
	 * Writes the image in the named format (png, jpeg, ...). The resolution is not written.
	 */
	public static void encodeAndWrite(BufferedImage image, String format, OutputStream out,
			int xResolution, int yResolution) throws IOException {
		// Resolutions are ignored, unlike jbarcode, which writes them into the image.
		if (!ImageIO.write(image, format, out)) {
			throw new IOException("no image writer for " + format);
		}
	}
}

/*
 * Stand-in for the jbarcode library, which no registry serves: only what StringEX calls.
 */
package org.jbarcode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.jbarcode.encode.EAN13Encoder;
import org.jbarcode.encode.InvalidAtributeException;
import org.jbarcode.paint.EAN13TextPainter;
import org.jbarcode.paint.WidthCodedPainter;

public class JBarcode {
	/**
	 * Sizes are fixed in pixels in this stub; the jbarcode JBarcode has setters for bar height and
	 * module width (x-dimension) and measures them in millimetres.
	 */
	private static final int MODULE_WIDTH = 2;
	private static final int QUIET_ZONE = 10 * MODULE_WIDTH;
	private static final int BAR_HEIGHT = 60;
	private static final int TEXT_HEIGHT = 18;

	private EAN13Encoder encoder;
	private WidthCodedPainter painter;
	private EAN13TextPainter textPainter;

	public JBarcode(EAN13Encoder encoder, WidthCodedPainter painter, EAN13TextPainter textPainter) {
		this.encoder = encoder;
		this.painter = painter;
		this.textPainter = textPainter;
	}

	/**
	 * The bars of the code on white, with a quiet zone each side and the digits below.
	 */
	public BufferedImage createBarcode(String code) throws InvalidAtributeException {
		boolean[] modules = encoder.encode(code);
		int barsWidth = modules.length * MODULE_WIDTH;
		BufferedImage image = new BufferedImage(barsWidth + 2 * QUIET_ZONE,
				BAR_HEIGHT + TEXT_HEIGHT + 2 * MODULE_WIDTH, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		painter.paint(g, modules, QUIET_ZONE, MODULE_WIDTH, MODULE_WIDTH, BAR_HEIGHT);
		textPainter.paintText(g, encoder.withCheckDigit(code), QUIET_ZONE,
				BAR_HEIGHT + TEXT_HEIGHT, barsWidth);
		g.dispose();
		return image;
	}
}

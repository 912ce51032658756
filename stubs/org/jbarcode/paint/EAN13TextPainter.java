/*
 * Stand-in for the jbarcode library, which no registry serves: only what StringEX calls.
 */
package org.jbarcode.paint;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

public class EAN13TextPainter {
	private static final EAN13TextPainter INSTANCE = new EAN13TextPainter();

	public static EAN13TextPainter getInstance() {
		return INSTANCE;
	}

	/**
	 * The digits centred under the bars, their baseline at y.
	 */
	public void paintText(Graphics2D g, String text, int x, int y, int width) {
		g.setColor(Color.BLACK);
		g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 14));
		int w = g.getFontMetrics().stringWidth(text);
		g.drawString(text, x + (width - w) / 2, y);
	}
}

/*
 * Stand-in for the jbarcode library, which no registry serves: only what StringEX calls.
 */
package org.jbarcode.paint;

import java.awt.Color;
import java.awt.Graphics2D;

public class WidthCodedPainter {
	private static final WidthCodedPainter INSTANCE = new WidthCodedPainter();

	public static WidthCodedPainter getInstance() {
		return INSTANCE;
	}

	/**
	 * A black bar of moduleWidth for each true module, from x on.
	 */
	public void paint(Graphics2D g, boolean[] modules, int x, int y, int moduleWidth, int height) {
		g.setColor(Color.BLACK);
		for (int i = 0; i < modules.length; i++) {
			if (modules[i]) {
				g.fillRect(x + i * moduleWidth, y, moduleWidth, height);
			}
		}
	}
}

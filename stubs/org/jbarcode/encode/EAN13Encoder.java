/*
 * Stand-in for the jbarcode library, which no registry serves: only what StringEX calls. The
 * EAN-13 encoding is handed to ZXing.
 */
package org.jbarcode.encode;

import com.google.zxing.oned.EAN13Writer;

public class EAN13Encoder {
	private static final EAN13Encoder INSTANCE = new EAN13Encoder();

	public static EAN13Encoder getInstance() {
		return INSTANCE;
	}

	/**
	 * The modules (true is a bar) of 12 digits, check digit added, or of 13 digits, check digit
	 * checked.
	 */
	public boolean[] encode(String code) throws InvalidAtributeException {
		try {
			return new EAN13Writer().encode(code);
		} catch (IllegalArgumentException e) {
			throw new InvalidAtributeException(code + ": " + e.getMessage());
		}
	}

	/**
	 * The 13 digits that encode gives bars for.
	 */
	public String withCheckDigit(String code) {
		if (code.length() != 12) {
			return code;
		}
		int sum = 0;
		for (int i = 0; i < 12; i++) {
			sum += (code.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
		}
		return code + (10 - sum % 10) % 10;
	}
}

/*
 * Stand-in for the jbarcode library, which no registry serves: only what StringEX calls.
 */
package org.jbarcode.encode;

/**
 * The text cannot be encoded.
 */
public class InvalidAtributeException extends Exception {

	public InvalidAtributeException(String message) {
		super(message);
	}
}

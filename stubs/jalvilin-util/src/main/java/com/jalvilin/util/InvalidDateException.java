package com.jalvilin.util;

/**
 * Stand-in for the maker's com.jalvilin.util.InvalidDateException: thrown by DateUtil when a text
 * is not a date in the given format.
 */
public class InvalidDateException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidDateException(String mensaje) {
		super(mensaje);
	}
}

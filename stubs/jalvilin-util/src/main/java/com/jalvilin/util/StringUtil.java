package com.jalvilin.util;

/**
 * Stand-in for the maker's com.jalvilin.util.StringUtil.
 */
public final class StringUtil {

	private StringUtil() {
	}

	public static boolean isNullOrEmpty(String cadena) {
		return cadena == null || cadena.isEmpty();
	}

	/**
	 * The first largo characters of a non-null text; a shorter text is returned as it is.
	 */
	public static String truncate(String cadena, int largo) {
		return cadena.length() <= largo ? cadena : cadena.substring(0, largo);
	}
}

/*
 * Offers string checks for null, empty and blank text plus a password rule, reachable either as a
 * Spring bean or through a lazily created static instance.
 */
package com.jalvilin.pase.modelo.integracion.util;

import org.springframework.stereotype.Component;

@Component
public class ValidationHelper {

	private static ValidationHelper instance;

	public boolean isNull(String cadena) {
		return cadena == null;
	}

	public boolean isEmpty(String cadena) {
		return isNull(cadena) || cadena.length() == 0;
	}

	public boolean isBlank(String cadena) {
		return isEmpty(cadena) || cadena.trim().length() == 0;
	}

	/**
	 * True only for non-empty text made entirely of whitespace, such as three spaces; false for
	 * null and for the empty string.
	 */
	public boolean isBlankAndNotEmpty(String cadena) {
		return !isEmpty(cadena) && cadena.trim().length() == 0;
	}
	
	/**
	 * Expects non-null input and requires 6 to 200 characters with at least one lowercase and one
	 * uppercase letter, accented Spanish letters included, so abcDef passes and abcdef fails.
	 */
	public boolean isValidPassword(String value) {
		return value.length() >= 6 && value.length() <= 200 && value.matches(".*[a-záéíóúüñ].*")
				&& value.matches(".*[A-ZÁÉÍÓÚÜÑ].*");
	}

	public static ValidationHelper getInstance() {
		if (instance == null) {
			instance = new ValidationHelper();
		}
		return instance;
	}

}

package com.jalvilin.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the maker's com.jalvilin.util.DateUtil: parses and formats dates with
 * SimpleDateFormat patterns.
 */
public final class DateUtil {

	private DateUtil() {
	}

	/**
	 * Reads the date at the start of the text; anything after it is ignored. Out-of-range fields,
	 * such as month 13, fail.
	 */
	public static Date stringToDate(String fecha, String formato) throws InvalidDateException {
		return stringToDate(fecha, formato, false);
	}

	/**
	 * When estricto, the whole text must be the date; otherwise it may be followed by more text.
	 */
	public static Date stringToDate(String fecha, String formato, boolean estricto) throws InvalidDateException {
		if (fecha == null) {
			throw new InvalidDateException("Fecha nula, formato esperado: " + formato);
		}
		SimpleDateFormat sdf = new SimpleDateFormat(formato);
		sdf.setLenient(false);
		ParsePosition posicion = new ParsePosition(0);
		Date date = sdf.parse(fecha, posicion);
		if (date == null || (estricto && posicion.getIndex() != fecha.length())) {
			throw new InvalidDateException("Fecha inválida: '" + fecha + "', formato esperado: " + formato);
		}
		return date;
	}

	/**
	 * A null date gives null.
	 */
	public static String dateToString(Date fecha, String formato) {
		return fecha == null ? null : new SimpleDateFormat(formato).format(fecha);
	}
}

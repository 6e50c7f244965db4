package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.DateAsString;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Valida que la cadena es una fecha bien formada en el formato indicado.<br/>
 * Si la fecha es nula o vacia se valida.
 */
public class CustomDateValidatorForString implements ConstraintValidator<DateAsString, String> {

	/**
	 * Built once in initialize from the annotation's pattern and copied for every value passed to
	 * isValid.
	 */
	private DateFormat dateFormat;

	@Override
	public void initialize(DateAsString keyDate) {
		this.dateFormat = buildDateFormat(keyDate.dateFormat());
	}

	@Override
	public boolean isValid(String cadena, ConstraintValidatorContext constraintContext) {
		// Null and empty pass, so this constraint only checks the format of a value that is
		// present.
		if (cadena == null || cadena.length() == 0)
			return true;

		try {
			// The parsed date is discarded. Only whether the whole string parses decides the result.
			DateFormat df = (DateFormat) this.dateFormat.clone();
			ParsePosition pos = new ParsePosition(0);
			df.parse(cadena, pos);
			if (pos.getIndex() != cadena.length())
				throw new ParseException(cadena, pos.getErrorIndex());
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	private DateFormat buildDateFormat(String dateFormat) {
		DateFormat df = new SimpleDateFormat(dateFormat);
		// Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
		// into the next year.
		df.setLenient(false);
		return df;
	}
}

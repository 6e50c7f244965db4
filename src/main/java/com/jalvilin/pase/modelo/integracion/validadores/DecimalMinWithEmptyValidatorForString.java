/*
 * Mirrors the maximum check with the comparison reversed: null or empty passes, and any other
 * string must parse as a BigDecimal not below the limit that initialize parses once.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.DecimalMinWithEmpty;

import java.math.BigDecimal;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class DecimalMinWithEmptyValidatorForString implements ConstraintValidator<DecimalMinWithEmpty, String> {

	private BigDecimal minValue;

	@Override
	public void initialize(DecimalMinWithEmpty annotation) {

		try {

			this.minValue = new BigDecimal(annotation.value());

		} catch (NumberFormatException nfe) {

			throw new IllegalArgumentException(annotation.value() + " does not represent a valid BigDecimal format",
					nfe);
		}
	}

	@Override
	public boolean isValid(String cadena, ConstraintValidatorContext constraintValidatorContext) {

		if (cadena == null)

			return true;

		if ("".equals(cadena))
			return true;

		else {
			try {

				BigDecimal dec = new BigDecimal(cadena);
				// With limit "0", "-0.5" gives compareTo -1 and fails, while "0.00" passes.
				return dec.compareTo(minValue) == -1 ? false : true;
			} catch (NumberFormatException nfe) {

				// Unparseable text fails rather than being treated as empty.
				return false;
			}
		}
	}

}

/*
 * Enforces an inclusive length range taken from the annotation; initialize copies the bounds and
 * rejects them there if they are negative or reversed, and every later isValid call uses them.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.CustomSize;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class CustomSizeValidatorForString implements ConstraintValidator<CustomSize, String> {

	private int min;
	private int max;

	/**
	 * @inheritDoc
	 */
	@Override
	public void initialize(CustomSize parameters) {
		this.min = parameters.min();
		this.max = parameters.max();
		validateParameters();
	}

	/**
	 * @inheritDoc
	 */
	@Override
	public boolean isValid(String cadena, ConstraintValidatorContext constraintContext) {
		// Null never satisfies the constraint; an empty string passes only when min is 0.
		if (cadena == null) {
			return false;
		}

		cadena.length();

		int largo = cadena.length();

		// For min 3 and max 3, only strings of exactly three characters pass.
		return largo >= min && largo <= max ? true : false;
	}

	private void validateParameters() {
		if (min < 0) {
			throw new IllegalArgumentException("The min parameter cannot be negative.");
		}
		if (max < 0) {
			throw new IllegalArgumentException("The max parameter cannot be negative.");
		}
		if (max < min) {
			throw new IllegalArgumentException("The length cannot be negative.");
		}
	}

}

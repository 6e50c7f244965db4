package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.CustomSizeValidateIfNotEmpty;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Verifica que la cadena tenga una longitud mayor o igual a min y menos o igual
 * a max. Si la cadena es nula o vacia es valida
 * 
 */
public class CustomSizeValidateIfNotEmptyValidatorForString
		implements ConstraintValidator<CustomSizeValidateIfNotEmpty, String> {

	private int min;
	private int max;

	@Override
	public void initialize(CustomSizeValidateIfNotEmpty parameters) {
		this.min = parameters.min();
		this.max = parameters.max();
		// Rejects negative bounds and max below min with IllegalArgumentException, so isValid can
		// rely on 0 <= min <= max.
		validateParameters();
	}

	@Override
	public boolean isValid(String cadena, ConstraintValidatorContext constraintContext) {
		if (cadena == null)
			return true;

		// Empty passes as well, so min never rejects an absent value. With min 2, "" passes but
		// "a" fails.
		if (cadena.length() == 0)
			return true;

		int largo = cadena.length();

		// Both bounds are inclusive. With min 2 and max 4, lengths 2, 3 and 4 pass.
		return largo < min || largo > max ? false : true;
	}

	private void validateParameters() {
		if (min < 0) {
			throw new IllegalArgumentException("The min parameter cannot be negative.");
		}
		if (max < 0) {
			throw new IllegalArgumentException("The max parameter cannot be negative.");
		}
		// min equal to max is accepted and requires exactly that length.
		if (max < min) {
			throw new IllegalArgumentException("The length cannot be negative.");
		}
	}

}

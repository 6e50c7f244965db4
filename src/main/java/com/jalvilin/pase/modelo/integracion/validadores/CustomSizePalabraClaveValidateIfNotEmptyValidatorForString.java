package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.CustomSizePalabraClaveValidateIfNotEmpty;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Verifica que la cadena tenga una longitud mayor o igual a min y menos o igual
 * a max. Si la cadena es nula o vacia es valida
 * 
 */
public class CustomSizePalabraClaveValidateIfNotEmptyValidatorForString
implements ConstraintValidator<CustomSizePalabraClaveValidateIfNotEmpty, String> {

	private int min;
	private int max;

	@Override
	public void initialize(CustomSizePalabraClaveValidateIfNotEmpty parameters) {
		this.min = parameters.min();
		this.max = parameters.max();
		// Throws IllegalArgumentException when the annotation is misconfigured, so isValid can
		// rely on 0 <= min <= max.
		validateParameters();
	}

	@Override
	public boolean isValid(String cadena, ConstraintValidatorContext constraintContext) {
		if (cadena == null)
			return true;

		// Empty also passes, so min applies only to non-empty strings. With min 3, "" passes but
		// "ab" fails.
		if (cadena.length() == 0)
			return true;

		int largo = cadena.length();

		// Both bounds are inclusive. With min 2 and max 5, lengths 2 to 5 pass and 6 fails.
		return largo < min || largo > max ? false : true;
	}

	private void validateParameters() {
		if (min < 0) {
			throw new IllegalArgumentException("The min parameter cannot be negative.");
		}
		if (max < 0) {
			throw new IllegalArgumentException("The max parameter cannot be negative.");
		}
		// min equal to max is allowed and demands exactly that length.
		if (max < min) {
			throw new IllegalArgumentException("The length cannot be negative.");
		}
	}

}

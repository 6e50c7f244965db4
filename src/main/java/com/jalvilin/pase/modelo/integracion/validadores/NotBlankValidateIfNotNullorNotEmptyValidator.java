/*
 * Lets null and the empty string through, and rejects any non-empty string that is only
 * whitespace, such as "   ".
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NotBlankValidateIfNotNullOrNotEmpty;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class NotBlankValidateIfNotNullorNotEmptyValidator implements
		ConstraintValidator<NotBlankValidateIfNotNullOrNotEmpty, String> {

	@Override
	public void initialize(NotBlankValidateIfNotNullOrNotEmpty annotation) {
	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext context) {
		// "a" or " a " passes, since trimming leaves characters.
		return value == null || value.isEmpty() || value.trim().length() > 0;
	}

}

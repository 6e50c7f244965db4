/*
 * Lets null through but rejects strings made only of whitespace: "" and "   " fail because
 * trimming leaves length 0.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NotBlankValidateIfNotNull;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class NotBlankValidateIfNotNullValidator implements ConstraintValidator<NotBlankValidateIfNotNull, String> {

	@Override
	public void initialize(NotBlankValidateIfNotNull annotation) {
	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext context) {
		if(value == null) return true;
		
		return value.trim().length() > 0;
	}
}

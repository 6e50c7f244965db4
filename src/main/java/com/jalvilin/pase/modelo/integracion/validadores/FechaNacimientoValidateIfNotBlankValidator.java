/*
 * Delegates birth-date checking to a FechaNacimientoValidatorImpl built in initialize with the
 * annotation's maximum age and with blank input accepted.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.FechaNacimientoValidateIfNotBlank;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class FechaNacimientoValidateIfNotBlankValidator implements ConstraintValidator<FechaNacimientoValidateIfNotBlank, String> {

	private FechaNacimientoValidatorImpl validator;

	@Override
	public void initialize(FechaNacimientoValidateIfNotBlank annotation) {
		// The true flag makes isFechaValida return true for null or empty strings; the minimum age
		// stays at its default.
		validator = new FechaNacimientoValidatorImpl(true, Integer.valueOf(annotation.edadMaxima()));	
	}

	/**
	 * @see com.jalvilin.pase.modelo.integracion.validadores.anotaciones.FechaNacimientoValidateIfNotBlank
	 */
	@Override
	public boolean isValid(String fechaAsString, ConstraintValidatorContext cons) {
		return validator.isFechaValida(fechaAsString);
	}
}

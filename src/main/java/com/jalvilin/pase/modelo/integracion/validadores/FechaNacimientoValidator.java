/*
 * Checks a birth-date string against the annotation's maximum age through
 * FechaNacimientoValidatorImpl.isFechaValida.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.FechaNacimiento;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class FechaNacimientoValidator implements ConstraintValidator<FechaNacimiento, String> {

	private FechaNacimientoValidatorImpl validator;

	@Override
	public void initialize(FechaNacimiento annotation) {
		// The false flag makes null or empty input fail, so the field must be filled.
		validator = new FechaNacimientoValidatorImpl(false, Integer.valueOf(annotation.edadMaxima()));	
	}

	@Override
	public boolean isValid(String fechaAsString, ConstraintValidatorContext cons) {
		return validator.isFechaValida(fechaAsString);
	}
}

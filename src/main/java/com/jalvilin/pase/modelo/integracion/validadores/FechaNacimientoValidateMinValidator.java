/*
 * Wraps FechaNacimientoValidatorImpl.isFechaMinValida, building the helper once in initialize from
 * the annotation's minimum age.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.FechaNacimientoValidateMin;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class FechaNacimientoValidateMinValidator implements ConstraintValidator<FechaNacimientoValidateMin, String> {

	private FechaNacimientoValidatorImpl validator;

	@Override
	public void initialize(FechaNacimientoValidateMin annotation) {
		// This constructor sets edadMinima and the blank flag; with true, null or empty strings
		// pass, and edadMaxima keeps its default of 150.
		validator = new FechaNacimientoValidatorImpl(Integer.valueOf(annotation.edadMinima()), true);	
	}

	/**
	 * @see com.jalvilin.pase.modelo.integracion.validadores.anotaciones.FechaNacimientoValidateMin
	 */
	@Override
	public boolean isValid(String fechaAsString, ConstraintValidatorContext cons) {
		return validator.isFechaMinValida(fechaAsString);
	}
}

/*
 * Checks a string against the names an enum's constants print. initialize stores each constant's
 * toString lower-cased, and isValid lets null and "" pass, then lower-cases the input and looks it
 * up.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.EnumValueValidateIfNotEmpty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Like EnumValueValidator, but a null or empty value is valid.
 */
public class EnumValueValidateIfNotEmptyValidator implements ConstraintValidator<EnumValueValidateIfNotEmpty, String> {

	private List<String> valueList;

	@Override
	public void initialize(EnumValueValidateIfNotEmpty annotation) {
		valueList = new ArrayList<String>();
		for (Enum<?> val : annotation.enumClass().getEnumConstants()) {
			valueList.add(val.toString().toLowerCase());
		}
	}

	@Override
	public boolean isValid(String s, ConstraintValidatorContext constraintValidatorContext) {
		// Only null and zero length pass here; blank text such as "  " goes on to the lookup like
		// any other text.
		if (s == null || s.length() == 0)
			return true;

		return valueList.contains(s.toLowerCase());
	}
}

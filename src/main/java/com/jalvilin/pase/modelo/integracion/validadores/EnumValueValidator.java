/*
 * Accepts a string only when it matches, ignoring case, the toString of some constant of the
 * annotation's enum class; initialize collects these in lower case.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.EnumValue;

import java.util.ArrayList;
import java.util.List;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class EnumValueValidator implements ConstraintValidator<EnumValue, String> {

	private List<String> valueList;

	@Override
	public void initialize(EnumValue annotation) {
		valueList = new ArrayList<String>();
		for (Enum<?> val : annotation.enumClass()
				.getEnumConstants()) {
			valueList.add(val.toString()
					.toLowerCase());
		}	
	}

	@Override
	public boolean isValid(
			String s,
			ConstraintValidatorContext constraintValidatorContext) {
		if (s == null)
			return false;

		// Null and whitespace-only input fail; other input is not trimmed, so surrounding spaces
		// make a match fail.
		if (s.trim().length() == 0)
			return false;

		return valueList.contains(s.toLowerCase());
	}

}

/*
 * Compares two properties of a bean, named by the annotation and read as strings through
 * BeanUtils: both null passes, otherwise the first must be non-null and equal to the second.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.FieldMatch;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Valida que los dos campos coincidan. Acepta nulos.
 */
public class FieldMatchValidator implements ConstraintValidator<FieldMatch, Object> {
	
	private String firstFieldName;
	private String secondFieldName;

	@Override
	public void initialize(FieldMatch constraintAnnotation) {
		firstFieldName = constraintAnnotation.first();
		secondFieldName = constraintAnnotation.second();
	}

	public boolean isValid(Object bean, ConstraintValidatorContext constraintContext) {
		try {
			String firstObj = BeanUtils.getProperty(bean, firstFieldName);
			String secondObj = BeanUtils.getProperty(bean, secondFieldName);
			// So "abc" with "abc" passes, while "abc" with null fails, as does null with "abc".
			return firstObj == null && secondObj == null ? true : firstObj != null && firstObj.equals(secondObj);
		} catch (final Exception ignore) {
			// ignore
		}
		// Reached only when reading a property throws, such as for a missing property, and then
		// the bean passes.
		return true;
	}

}

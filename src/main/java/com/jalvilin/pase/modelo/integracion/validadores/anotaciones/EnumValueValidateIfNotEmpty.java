/*
 * Declares the optional enum-name constraint. EnumValueValidateIfNotEmptyValidator lower-cases the
 * constants' toString values once, in initialize, and lower-cases the input on each check.
 */
package com.jalvilin.pase.modelo.integracion.validadores.anotaciones;

import com.jalvilin.pase.modelo.integracion.validadores.EnumValueValidateIfNotEmptyValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Null and "" pass; otherwise one of the toString() values of enumClass, ignoring case.
 */
@Documented
@Constraint(validatedBy = EnumValueValidateIfNotEmptyValidator.class)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface EnumValueValidateIfNotEmpty {
	String message() default "{EnumValueValidateIfNotEmpty.message}";
	Class<?>[] groups() default { };
	Class<? extends Payload>[] payload() default { };
	// Required, and only enum classes are accepted; an enum with no constants yields an empty
	// list, so any non-empty value fails.
	Class<? extends Enum<?>> enumClass();
}

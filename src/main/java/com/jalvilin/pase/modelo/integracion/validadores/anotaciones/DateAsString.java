/*
 * Declares a date-text constraint bound to CustomDateValidatorForString, usable on fields, getters
 * and other annotations.
 */
package com.jalvilin.pase.modelo.integracion.validadores.anotaciones;

import com.jalvilin.pase.modelo.integracion.validadores.CustomDateValidatorForString;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Null and "" pass; otherwise a date in dateFormat.
 */
@Documented
@Constraint(validatedBy = CustomDateValidatorForString.class)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface DateAsString {
	String message() default "{DateAsString.message}";
	// A use may list groups, so that the check runs only when those groups are validated.
	Class<?>[] groups() default { };
	Class<? extends Payload>[] payload() default { };
	// Has no default, so every use must give a pattern, such as dateFormat = "dd/MM/yyyy".
	String dateFormat();
}

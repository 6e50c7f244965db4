/*
 * Declares a birth-date constraint checked by FechaNacimientoValidateIfNotBlankValidator, with
 * both the age limit and the date pattern set per use.
 */
package com.jalvilin.pase.modelo.integracion.validadores.anotaciones;

import com.jalvilin.pase.modelo.integracion.validadores.FechaNacimientoValidateIfNotBlankValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Null and "" pass; otherwise a birth date, read as yyyy-MM-dd, not after today and at most
 * edadMaxima years ago.
 */
@Documented
@Constraint(validatedBy = FechaNacimientoValidateIfNotBlankValidator.class)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface FechaNacimientoValidateIfNotBlank {
	String message() default "{javax.validation.constraints.FechaNacimiento.message}";
	Class<?>[] groups() default { };
	Class<? extends Payload>[] payload() default { };
	// Stays at 150 unless a use sets another limit, for example edadMaxima = 120.
	int edadMaxima() default 150;
	// This is the default pattern; a use may give another, as in dateFormat = "dd/MM/yyyy".
	String dateFormat() default "yyyy-MM-dd";
}

/*
 * Declares a minimum-age constraint checked by FechaNacimientoValidateMinValidator. Unlike
 * FechaNacimientoValidateIfNotBlank, it has no dateFormat attribute, so the pattern can't be set
 * per use.
 */
package com.jalvilin.pase.modelo.integracion.validadores.anotaciones;

import com.jalvilin.pase.modelo.integracion.validadores.FechaNacimientoValidateMinValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Null and "" pass; otherwise a birth date (yyyy-MM-dd) at least edadMinima years ago.
 */
@Documented
@Constraint(validatedBy = FechaNacimientoValidateMinValidator.class)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface FechaNacimientoValidateMin {
	// The same key as FechaNacimientoValidateIfNotBlank, so a date that is too young and one that
	// is out of range show one text unless message is set.
	String message() default "{javax.validation.constraints.FechaNacimiento.message}";
	Class<?>[] groups() default { };
	Class<? extends Payload>[] payload() default { };
	int edadMinima() default 13;
}

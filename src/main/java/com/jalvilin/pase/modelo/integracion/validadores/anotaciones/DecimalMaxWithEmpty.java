/*
 * Declares an upper-bound constraint for numbers held as strings, checked by
 * DecimalMaxWithEmptyValidatorForString.
 */
package com.jalvilin.pase.modelo.integracion.validadores.anotaciones;

import com.jalvilin.pase.modelo.integracion.validadores.DecimalMaxWithEmptyValidatorForString;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Null and "" pass; otherwise a number not above value.
 */
@Documented
@Constraint(validatedBy = DecimalMaxWithEmptyValidatorForString.class)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface DecimalMaxWithEmpty {
	String message() default "{DecimalMaxWithEmpty.message}";
	Class<?>[] groups() default { };
	Class<? extends Payload>[] payload() default { };
	// The bound is text with no default, as in javax's DecimalMax, so each use writes it, for
	// example value = "100".
	String value();
}

/*
 * Declares the required enum-name constraint checked by EnumValueValidator;
 * EnumValueValidateIfNotEmpty is the variant that lets empty text pass.
 */
package com.jalvilin.pase.modelo.integracion.validadores.anotaciones;

import com.jalvilin.pase.modelo.integracion.validadores.EnumValueValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * One of the toString() values of enumClass, ignoring case. Null and blank fail.
 */
@Documented
@Constraint(validatedBy = EnumValueValidator.class)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface EnumValue {
	String message() default "{EnumValue.message}";
	Class<?>[] groups() default { };
	Class<? extends Payload>[] payload() default { };
	// The bound Class<? extends Enum<?>> admits only enum classes at compile time, and with no
	// default each use must name one.
	Class<? extends Enum<?>> enumClass();
}

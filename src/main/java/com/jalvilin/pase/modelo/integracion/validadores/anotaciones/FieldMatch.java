/*
 * Declares a class-level constraint checked by FieldMatchValidator, comparing two of the object's
 * properties named by first and second.
 */
package com.jalvilin.pase.modelo.integracion.validadores.anotaciones;

import com.jalvilin.pase.modelo.integracion.validadores.FieldMatchValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * The properties first and second of the object are equal, or both null.
 */
@Documented
@Constraint(validatedBy = FieldMatchValidator.class)
@Target({ ElementType.TYPE, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldMatch {
	String message() default "{FieldMatch.message}";
	Class<?>[] groups() default { };
	Class<? extends Payload>[] payload() default { };
	// Both are required and name the properties as text, for example first = "palabraClave".
	String first();
	String second();
}

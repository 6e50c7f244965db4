/*
 * A Bean Validation constraint for fields, getters or other annotations, kept at runtime so it is
 * found by reflection and checked by NotBlankValidateIfNotNullValidator.
 */
package com.jalvilin.pase.modelo.integracion.validadores.anotaciones;

import com.jalvilin.pase.modelo.integracion.validadores.NotBlankValidateIfNotNullValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Null passes; otherwise not empty and not only whitespace.
 */
@Documented
@Constraint(validatedBy = NotBlankValidateIfNotNullValidator.class)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface NotBlankValidateIfNotNull {
	// The braced key is resolved from the validation message bundle; unlike NotBlank, no
	// propertyLabel is declared.
	String message() default "{NotBlankValidateIfNotNull.message}";
	Class<?>[] groups() default { };
	Class<? extends Payload>[] payload() default { };
}

package com.jalvilin.pase.modelo.integracion.validadores.anotaciones;

import com.jalvilin.pase.modelo.integracion.validadores.NotBlankValidateIfNotNullorNotEmptyValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Null and "" pass; a text of only whitespace fails.
 */
@Documented
@Constraint(validatedBy = NotBlankValidateIfNotNullorNotEmptyValidator.class)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface NotBlankValidateIfNotNullOrNotEmpty {
	String message() default "{NotBlankValidateIfNotNullOrNotEmpty.message}";
	Class<?>[] groups() default { };
	Class<? extends Payload>[] payload() default { };
	/** How the field is named to the user, e.g. "e-mail". */
	String propertyLabel();
}

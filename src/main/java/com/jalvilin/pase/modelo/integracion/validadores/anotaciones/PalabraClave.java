/*
 * A runtime Bean Validation constraint for fields, getters or other annotations, whose check is
 * done by PalabraClaveValidator.
 */
package com.jalvilin.pase.modelo.integracion.validadores.anotaciones;

import com.jalvilin.pase.modelo.integracion.validadores.PalabraClaveValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * A password that is not blank and has a lowercase and an uppercase letter.
 */
@Documented
@Constraint(validatedBy = PalabraClaveValidator.class)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface PalabraClave {
	// Resolved from the validation bundle; the key is shared with PalabraClaveValidateIfNotEmpty,
	// so both report a bad password with the same text.
	String message() default "{validator.password}";
	Class<?>[] groups() default { };
	Class<? extends Payload>[] payload() default { };
}

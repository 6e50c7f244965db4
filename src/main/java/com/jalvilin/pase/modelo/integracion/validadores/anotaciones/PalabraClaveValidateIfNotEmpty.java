/*
 * A runtime Bean Validation constraint for fields, getters or other annotations, checked by
 * PalabraClaveValidateIfNotEmptyValidator, so an optional password field may stay unset.
 */
package com.jalvilin.pase.modelo.integracion.validadores.anotaciones;

import com.jalvilin.pase.modelo.integracion.validadores.PalabraClaveValidateIfNotEmptyValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Null and "" pass; otherwise a password of 6 to 200 characters.
 */
@Documented
@Constraint(validatedBy = PalabraClaveValidateIfNotEmptyValidator.class)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface PalabraClaveValidateIfNotEmpty {
	// The key is shared with PalabraClave, so a failure reads the same whether or not the field
	// was optional.
	String message() default "{validator.password}";
	Class<?>[] groups() default { };
	Class<? extends Payload>[] payload() default { };
}

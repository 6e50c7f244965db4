/*
 * Declares a constraint that may only be placed on types and other annotations, so
 * NumeroDocumentoValidator receives the whole annotated object rather than a single field.
 * Failures report the NumeroDocumento.message key unless message is overridden.
 */
package com.jalvilin.pase.modelo.integracion.validadores.anotaciones;

import com.jalvilin.pase.modelo.integracion.validadores.NumeroDocumentoValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

@Documented
@Constraint(validatedBy = NumeroDocumentoValidator.class)
@Target({ ElementType.TYPE, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface NumeroDocumento {
	String message() default "{NumeroDocumento.message}";
	Class<?>[] groups() default { };
	Class<? extends Payload>[] payload() default { };
}

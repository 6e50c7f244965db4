/*
 * Declares a class-level constraint checked by
 * NumeroDocumentoNotEmptyIfTipoDocumentoNotEmptyValidator. Because it targets only types and
 * annotations, the validator gets the whole object and can look at several of its properties at
 * once. TipoDocumentoNotEmptyIfNumeroDocumentoNotEmpty has the same shape.
 */
package com.jalvilin.pase.modelo.integracion.validadores.anotaciones;

import com.jalvilin.pase.modelo.integracion.validadores.NumeroDocumentoNotEmptyIfTipoDocumentoNotEmptyValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

@Documented
@Constraint(validatedBy = NumeroDocumentoNotEmptyIfTipoDocumentoNotEmptyValidator.class)
@Target({ ElementType.TYPE, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface NumeroDocumentoNotEmptyIfTipoDocumentoNotEmpty {
	String message() default "{NumeroDocumentoNotEmptyIfTipoDocumentoNotEmpty.message}";
	Class<?>[] groups() default { };
	Class<? extends Payload>[] payload() default { };
}

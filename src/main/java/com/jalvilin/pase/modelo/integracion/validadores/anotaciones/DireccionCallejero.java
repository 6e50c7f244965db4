package com.jalvilin.pase.modelo.integracion.validadores.anotaciones;

import com.jalvilin.pase.modelo.integracion.validadores.DireccionCallejeroValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * An address whose ids form a país > provincia > partido > localidad > barrio chain, each checked
 * against the callejero service when habilitarValidacionCallejero (config.properties) is true.
 */
@Documented
@Constraint(validatedBy = DireccionCallejeroValidator.class)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface DireccionCallejero {
	String message() default "{DireccionCallejero.message}";
	Class<?>[] groups() default { };
	Class<? extends Payload>[] payload() default { };
	boolean servicioValidacionActivado() default true;
}

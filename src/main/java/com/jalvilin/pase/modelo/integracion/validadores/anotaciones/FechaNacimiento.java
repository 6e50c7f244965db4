/*
 * Declares a constraint for fields, methods, constructors and parameters, checked by
 * FechaNacimientoValidator and set up with an age range and a date pattern.
 */
package com.jalvilin.pase.modelo.integracion.validadores.anotaciones;

import com.jalvilin.pase.modelo.integracion.validadores.FechaNacimientoValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

@Documented
@Constraint(validatedBy = FechaNacimientoValidator.class)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE, ElementType.CONSTRUCTOR, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
public @interface FechaNacimiento {

	String message() default "{javax.validation.constraints.FechaNacimiento.message}";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

	// edadMinima and edadMaxima have no default, so every use must set both.
	int edadMinima();

	int edadMaxima();

	// Date pattern handed to the validator, year-month-day unless overridden.
	String dateFormat() default "yyyy-MM-dd";
}

/*
 * Declares a length constraint carried out by CustomSizeValidatorForString; runtime retention lets
 * the validator read min and max by reflection.
 */
package com.jalvilin.pase.modelo.integracion.validadores.anotaciones;

import com.jalvilin.pase.modelo.integracion.validadores.CustomSizeValidatorForString;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Not null, with a length from min to max.
 */
@Documented
@Constraint(validatedBy = CustomSizeValidatorForString.class)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface CustomSize {
	String message() default "{CustomSize.message}";
	Class<?>[] groups() default { };
	Class<? extends Payload>[] payload() default { };
	// Both defaults bound nothing, so an upper limit alone needs only max, as in @CustomSize(max =
	// 50), which leaves min at 0.
	int min() default 0;
	int max() default Integer.MAX_VALUE;
}

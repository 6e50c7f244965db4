/*
 * Declares the e-mail constraint. InternetEmailValidator lets null and "" pass and otherwise
 * matches the whole string: dot-separated atoms, "@", one or more labels each followed by a dot,
 * and a last part of two or more letters.
 */
package com.jalvilin.pase.modelo.integracion.validadores.anotaciones;

import com.jalvilin.pase.modelo.integracion.validadores.InternetEmailValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * An Internet e-mail address (name@domain.tld). Null and "" pass: presence is checked by NotBlank.
 */
@Documented
@Constraint(validatedBy = InternetEmailValidator.class)
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface InternetEmail {
	String message() default "{InternetEmail.message}";
	Class<?>[] groups() default { };
	Class<? extends Payload>[] payload() default { };
}

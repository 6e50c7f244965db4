/*
 * Bundles two standard constraints under one name. Since validatedBy is empty it has no validator
 * of its own, so a value passes only if @NotEmpty and @Size(min = 6) both hold.
 */
package com.jalvilin.pase.modelo.integracion.validadores.anotaciones;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotEmpty;

@Documented
@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = {})
@Size(min = 6)
@NotEmpty
public @interface Password {

  public abstract String message() default "{validator.password}";

  public abstract Class<?>[] groups() default {};

  public abstract Class<? extends Payload>[] payload() default {};
}

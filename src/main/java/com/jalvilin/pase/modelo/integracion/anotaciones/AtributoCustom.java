/*
 * Marks a field at runtime with a single custom attribute name and an encrypted flag that defaults
 * to false.
 */
package com.jalvilin.pase.modelo.integracion.anotaciones;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface AtributoCustom {

	String nombre();
	boolean encriptado() default false;

}

/*
 * Marks a field at runtime with one or more Gigya attribute names and an encrypted flag that
 * defaults to false.
 */
package com.jalvilin.pase.modelo.integracion.anotaciones;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface AtributoGigya {

	String[] nombre();
	boolean encriptado() default false;

}

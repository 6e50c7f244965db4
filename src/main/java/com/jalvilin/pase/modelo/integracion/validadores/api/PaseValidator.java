/*
 * Validator contract: isValidable says whether it applies, and validar checks an object in a
 * context or throws.
 */
package com.jalvilin.pase.modelo.integracion.validadores.api;

import com.jalvilin.pase.modelo.integracion.excepciones.PaseValidacionException;

public interface PaseValidator<T, V> {
	boolean isValidable(T objeto);
	void validar(T objeto, V context) throws PaseValidacionException;
}

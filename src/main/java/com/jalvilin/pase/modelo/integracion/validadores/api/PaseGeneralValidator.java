/*
 * Runs a list of PaseValidator instances against one object and is itself a PaseValidator. In list
 * order, each one is asked isValidable and only then validar. The first PaseValidacionException
 * stops the rest.
 */
package com.jalvilin.pase.modelo.integracion.validadores.api;

import com.jalvilin.pase.modelo.integracion.excepciones.PaseValidacionException;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class PaseGeneralValidator<T, V> implements PaseValidator<T, V> {

	/**
	 * Must be set through setValidadores before validar is called, or the loop throws
	 * NullPointerException on the null list.
	 */
	private List<PaseValidator<T, V>> validadores;
	private final Logger logger = LoggerFactory.getLogger(PaseGeneralValidator.class);

	public PaseGeneralValidator() {
		logger.info("PaseGeneralValidator()");
	}

	@Override
	public void validar(T objeto, V contexto) throws PaseValidacionException {
		for (PaseValidator<T, V> validator : validadores) {
			if (validator.isValidable(objeto)) {
				validator.validar(objeto, contexto);
			}				
		}
	}

	public List<PaseValidator<T, V>> getValidadores() {
		return validadores;
	}

	public void setValidadores(List<PaseValidator<T, V>> validadores) {
		this.validadores = validadores;
	}

	@Override
	public boolean isValidable(T objeto) {
		// Returns true so the composite accepts every object and leaves the choice to each member.
		return true;
	}

}

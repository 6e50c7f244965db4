package com.jalvilin.pase.modelo.integracion.excepciones;

import com.jalvilin.pase.modelo.integracion.entidades.PaseError;
import com.jalvilin.pase.modelo.integracion.enumerados.CodigoErrorEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Excepcion base de Pase
 */
public class PaseException extends Exception {

	/**
	 * Checked base exception. Callers must catch or declare it.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Starts empty and is returned by reference, so callers add validation errors straight into
	 * it. When it is not empty, the response helper builds a validation response.
	 */
	protected List<PaseError> paseErrorList = new ArrayList<PaseError>();

	protected CodigoErrorEnum codigoError;

	/**
	 * Defaults to false.
	 */
	private boolean bruteForceAttack;

	public PaseException() {
		super();
	}

	/**
	 * The message is the code's descripcion. A null code throws NullPointerException when
	 * getDescripcion is called.
	 */
	public PaseException(CodigoErrorEnum codigoError) {
		super(codigoError.getDescripcion());
		this.codigoError = codigoError;
	}

	public PaseException(CodigoErrorEnum codigoError, Throwable cause) {
		super(codigoError.getDescripcion(), cause);
		this.codigoError = codigoError;
	}

	/**
	 * Constructors without a CodigoErrorEnum leave codigoError null.
	 */
	public PaseException(String message) {
		super(message);
	}

	public PaseException(String message, Throwable cause) {
		super(message, cause);
	}

	public PaseException(Throwable cause) {
		super(cause);
	}

	public List<PaseError> getPaseErrorList() {
		return paseErrorList;
	}

	public CodigoErrorEnum getCodigoError() {
		return codigoError;
	}
	/**
	 * Indica si el intento de acceso se considera un ataque de fuerza bruta
	 */
	public boolean isBruteForceAttack() {
		return bruteForceAttack;
	}
	
	/**
	 * Marca si el intento de acceso se considera un ataque de fuerza bruta
	 */
	public void setBruteForceAttack(boolean bruteForceAttack) {
		this.bruteForceAttack = bruteForceAttack;
	}
}

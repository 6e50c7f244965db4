/*
 * Checked PaseException subtype for validation failures; every constructor delegates to the
 * matching parent one, so only the CodigoErrorEnum form sets codigoError and uses that code's
 * description as the message.
 */
package com.jalvilin.pase.modelo.integracion.excepciones;

import com.jalvilin.pase.modelo.integracion.enumerados.CodigoErrorEnum;

/**
 * Excepción de Pase para problemas de validación
 */
public class PaseValidacionException extends PaseException {

	private static final long serialVersionUID = 1L;

	public PaseValidacionException() {
		super();
	}

	public PaseValidacionException(CodigoErrorEnum codigoError) {
		super(codigoError);
	}

	public PaseValidacionException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public PaseValidacionException(String message)
	{
		super(message);
	}

	public PaseValidacionException(Throwable cause)
	{
		super(cause);
	}
}

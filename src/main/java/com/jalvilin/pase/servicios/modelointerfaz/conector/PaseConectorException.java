/*
 * Checked exception used by MobilePaseConnector for failed POSTs, optionally carrying an HTTP
 * status code. Constructors without a status leave httpStatusCode at 0. This separates wrapped
 * transport failures (0) from rejected replies (for example 404), unless setHttpStatusCode changes
 * it later.
 */
package com.jalvilin.pase.servicios.modelointerfaz.conector;

public class PaseConectorException extends Exception {

	private int httpStatusCode;

	public PaseConectorException() {
	}

	public PaseConectorException(String mensaje, Throwable causa) {
		super(mensaje, causa);
	}

	public PaseConectorException(String mensaje, Throwable causa, int httpStatusCode) {
		super(mensaje, causa);
		this.httpStatusCode = httpStatusCode;
	}

	public PaseConectorException(String mensaje) {
		super(mensaje);
	}

	public PaseConectorException(String mensaje, int httpStatusCode) {
		super(mensaje);
		this.httpStatusCode = httpStatusCode;
	}

	public PaseConectorException(Throwable causa) {
		super(causa);
	}

	public PaseConectorException(Throwable causa, int httpStatusCode) {
		super(causa);
		this.httpStatusCode = httpStatusCode;
	}

	public int getHttpStatusCode() {
		return httpStatusCode;
	}

	public void setHttpStatusCode(int httpStatusCode) {
		this.httpStatusCode = httpStatusCode;
	}
}

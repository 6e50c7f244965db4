package com.gigya.json;

/**
 * Stand-in for the Gigya SDK's com.gigya.json.JSONException: a JSON text or key could not be
 * read or written.
 */
public class JSONException extends Exception {

	private static final long serialVersionUID = 1L;

	public JSONException(String mensaje) {
		super(mensaje);
	}

	public JSONException(Throwable causa) {
		super(causa);
	}
}

package com.jalvilin.restclient.param;

/**
 * Stand-in for the maker's com.jalvilin.restclient.param.HTTPParams: connection settings for one
 * client; here whether redirects are followed.
 */
public class HTTPParams {

	private final boolean seguirRedirecciones;

	public HTTPParams(boolean seguirRedirecciones) {
		this.seguirRedirecciones = seguirRedirecciones;
	}

	public boolean isSeguirRedirecciones() {
		return seguirRedirecciones;
	}
}

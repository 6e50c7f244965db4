package com.jalvilin.restclient.param;

/**
 * Stand-in for the maker's com.jalvilin.restclient.param.RESTParam: one form field.
 */
public class RESTParam {

	private final String nombre;
	private final String valor;

	public RESTParam(String nombre, String valor) {
		this.nombre = nombre;
		this.valor = valor;
	}

	public String getNombre() {
		return nombre;
	}

	public String getValor() {
		return valor;
	}
}

/*
 * Holds a location as five string ids for country, province, partido, locality and barrio. It is a
 * serializable bean with the JSON type name direccion. toString prints them in the order idPais,
 * idProvincia, idPartido, idLocalidad, idBarrio, which differs from the declaration order.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;

@JsonTypeName(value="direccion")
public class DireccionVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The ids are strings rather than numbers, so codes with leading zeros or letters are kept
	 * exactly as received.
	 */
	private String idPartido;
	private String idBarrio;
	private String idProvincia;
	private String idLocalidad;
	private String idPais;

	public String getIdPartido() {
		return idPartido;
	}

	public void setIdPartido(String idPartido) {
		this.idPartido = idPartido;
	}

	public String getIdBarrio() {
		return idBarrio;
	}

	public void setIdBarrio(String idBarrio) {
		this.idBarrio = idBarrio;
	}

	public String getIdProvincia() {
		return idProvincia;
	}

	public void setIdProvincia(String idProvincia) {
		this.idProvincia = idProvincia;
	}

	public String getIdLocalidad() {
		return idLocalidad;
	}

	public void setIdLocalidad(String idLocalidad) {
		this.idLocalidad = idLocalidad;
	}

	public String getIdPais() {
		return idPais;
	}

	public void setIdPais(String idPais) {
		this.idPais = idPais;
	}
	
	@Override
	public String toString() {
		// Reads the fields directly, and any unset id prints as null.
		return "{" + "idPais=" + idPais + ", idProvincia=" + idProvincia + ", idPartido=" + idPartido + ", idLocalidad=" + idLocalidad + ", idBarrio=" + idBarrio + "}";
	}

}

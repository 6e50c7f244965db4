/*
 * Activation log entry for a site user, adding a single sitioUsuario string to the fields it
 * inherits.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta.bitacora;

import java.io.Serializable;

public class BitacoraSitioUsuarioActivar extends BitacoraSitioUsuario implements Serializable{

	private String sitioUsuario;

	public String getSitioUsuario() {
		return sitioUsuario;
	}

	public void setSitioUsuario(String sitioUsuario) {
		this.sitioUsuario = sitioUsuario;
	}
	
	
}

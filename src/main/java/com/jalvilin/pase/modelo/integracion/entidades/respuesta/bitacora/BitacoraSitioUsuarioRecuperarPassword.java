/*
 * Password-recovery log entry for a site user, adding only a sitioUsuario string to the inherited
 * user and site fields.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta.bitacora;

import java.io.Serializable;

public class BitacoraSitioUsuarioRecuperarPassword extends BitacoraSitioUsuario implements Serializable{

	private String sitioUsuario;

	public String getSitioUsuario() {
		return sitioUsuario;
	}

	public void setSitioUsuario(String sitioUsuario) {
		this.sitioUsuario = sitioUsuario;
	}
	
	
}

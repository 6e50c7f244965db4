/*
 * Log entry for sending a free-form email to a site user, recording the campaign id as a string.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta.bitacora;

import java.io.Serializable;

public class BitacoraSitioUsuarioEnviarMailLibre extends BitacoraSitioUsuario implements Serializable{

	private String campaniaId;
	
	public String getCampaniaId() {
		return campaniaId;
	}

	public void setCampaniaId(String campaniaId) {
		this.campaniaId = campaniaId;
	}
	
	
}

/*
 * Email-change log entry for a site user, keeping the previous email address and the previous user
 * id alongside the inherited current user id.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta.bitacora;

import java.io.Serializable;

public class BitacoraSitioUsuarioCambiarMail extends BitacoraSitioUsuario implements Serializable{

	private String mailAnterior;
	private String idUsuarioAnterior;
	
	public String getMailAnterior() {
		return mailAnterior;
	}
	public void setMailAnterior(String mailAnterior) {
		this.mailAnterior = mailAnterior;
	}
	public String getIdUsuarioAnterior() {
		return idUsuarioAnterior;
	}
	public void setIdUsuarioAnterior(String idUsuarioAnterior) {
		this.idUsuarioAnterior = idUsuarioAnterior;
	}
	
	
	
}

/*
 * Log entry for a site user's request to change email, storing the newly requested address, the
 * previous user id and a sitioUsuario string.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta.bitacora;

import java.io.Serializable;

public class BitacoraSitioUsuarioSolicitarCambioMail extends BitacoraSitioUsuario implements Serializable{
	
	private String nuevoMailSolicitado;
	private String idUsuarioAnterior;
	/**
	 * Same name as the field in the activation, recovery and resend entries, so all four carry it
	 * under one JSON property.
	 */
	private String sitioUsuario;

	public String getNuevoMailSolicitado() {
		return nuevoMailSolicitado;
	}

	public void setNuevoMailSolicitado(String nuevoMailSolicitado) {
		this.nuevoMailSolicitado = nuevoMailSolicitado;
	}

	public String getIdUsuarioAnterior() {
		return idUsuarioAnterior;
	}

	public void setIdUsuarioAnterior(String idUsuarioAnterior) {
		this.idUsuarioAnterior = idUsuarioAnterior;
	}

	public String getSitioUsuario() {
		return sitioUsuario;
	}

	public void setSitioUsuario(String sitioUsuario) {
		this.sitioUsuario = sitioUsuario;
	}
	

}

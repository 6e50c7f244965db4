/*
 * Carries parameters for authenticating with a remembered-device token instead of credentials. The
 * token must be non-blank, and a flag that defaults to false allows a cancelled user.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NotBlank;

import java.io.Serializable;

public class AutenticarUsuarioPorRecordarmeEnEsteEquipoTokenParametrosMetodoVO extends ParametrosMetodoVO implements Serializable {

	@NotBlank(propertyLabel="token de equipo")
	private String recordarmeEnEsteEquipoToken;

	private Boolean permitirUsuarioCancelado = false;
	
	public Boolean getPermitirUsuarioCancelado() {
		return permitirUsuarioCancelado;
	}

	public void setPermitirUsuarioCancelado(Boolean permitirUsuarioCancelado) {
		this.permitirUsuarioCancelado = permitirUsuarioCancelado;
	}

	public String getRecordarmeEnEsteEquipoToken() {
		return recordarmeEnEsteEquipoToken;
	}

	public void setRecordarmeEnEsteEquipoToken(String recordarmeEnEsteEquipoToken) {
		this.recordarmeEnEsteEquipoToken = recordarmeEnEsteEquipoToken;
	}

	@Override
	public String toString() {
		// Prints asterisks when a token is present and null when it is absent, so the output shows
		// only whether a token was sent, never its value.
		return "{" + super.toString()
				+ ", recordarmeEnEsteEquipoToken: " + (recordarmeEnEsteEquipoToken != null ? "********" : null)
				+ ", permitirUsuarioCancelado: " + permitirUsuarioCancelado + "}";
	}
}

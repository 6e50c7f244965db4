/*
 * Campaign settings for one email type, kept as values in SitioVO's map: a campaign ID and a send
 * flag.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;

@JsonTypeName(value = "tipoEmailCampania")
public class TipoEmailCampaniaVO implements Serializable {

	private String campaniaId;

	public String getCampaniaId() {
		return campaniaId;
	}

	public void setCampaniaId(String campaniaId) {
		this.campaniaId = campaniaId;
	}

	public boolean isEnviarMail() {
		return enviarMail;
	}

	public void setEnviarMail(boolean enviarMail) {
		this.enviarMail = enviarMail;
	}

	/**
	 * Primitive, so it defaults to false until set.
	 */
	private boolean enviarMail;

}

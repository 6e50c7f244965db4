/*
 * Holds the user JSON, mobile token and mobile secret for a mobile login. Unlike the
 * ParametrosMetodoVO subclasses it has no site code or token, and all three fields are checked
 * with @NotEmpty in the Default group.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import java.io.Serializable;

import org.hibernate.validator.constraints.NotEmpty;

public class OnLoginMobileParametrosMetodoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@NotEmpty
	private String usuarioJSON;
	public String getUsuarioJSON() {
		return usuarioJSON;
	}
	public void setUsuarioJSON(String usuarioJSON) {
		this.usuarioJSON = usuarioJSON;
	}

	@NotEmpty
	private String mobileToken;
	public String getMobileToken() {
		return mobileToken;
	}
	public void setMobileToken(String mobileToken) {
		this.mobileToken = mobileToken;
	}

    @NotEmpty
	private String mobileSecret;
	public String getMobileSecret() {
		return mobileSecret;
	}
	public void setMobileSecret(String mobileSecret) {
		this.mobileSecret = mobileSecret;
	}

	/**
	 * Masks usuarioJSON and mobileSecret even when they are null; only mobileToken is printed as
	 * it is.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{")
				.append("usuarioJSON: ").append("****")
				.append(", mobileToken: ").append(mobileToken)
                .append(", mobileSecret: ").append("****")
				.append("}");
		return sb.toString();
	}

}

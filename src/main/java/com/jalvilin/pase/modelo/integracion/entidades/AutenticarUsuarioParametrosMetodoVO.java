/*
 * Carries login parameters and delegates the e-mail and pass-phrase to a nested Login object. It
 * adds a remember-this-device flag that defaults to false. Because of @Valid, validating this
 * object also runs the constraints declared on Login.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import java.io.Serializable;

import javax.validation.Valid;

public class AutenticarUsuarioParametrosMetodoVO extends ParametrosMetodoVO implements Serializable {

	/**
	 * Cascades validation into the nested Login. The Login is created with the object and has no
	 * setter, so the delegating accessors never hit a null login.
	 */
	@Valid
	private Login login = new Login();

	/**
	 * Defaults to false, but the setter accepts null, so readers may still see null.
	 */
	private Boolean recordarmeEnEsteEquipo = false;

	public Login getLogin() {
		return login;
	}

	public String getPalabraClave() {
		return login.getPalabraClave();
	}

	public void setPalabraClave(String palabraClave) {
		login.setPalabraClave(palabraClave);
	}

	public String getEmail() {
		return login.getEmail();
	}

	public void setEmail(String email) {
		login.setEmail(email);
	}

	public Boolean getRecordarmeEnEsteEquipo() {
		return recordarmeEnEsteEquipo;
	}

	public void setRecordarmeEnEsteEquipo(Boolean recordarmeEnEsteEquipo) {
		this.recordarmeEnEsteEquipo = recordarmeEnEsteEquipo;
	}

	@Override
	public String toString() {
		// Reads the e-mail through the Login delegate and always masks the pass-phrase, whatever
		// its value.
		return "{" + super.toString() + ", email: " + getEmail() + ", palabraClave: ****" + ", recordarmeEnEsteEquipo: " + getRecordarmeEnEsteEquipo() + "}";
	}

	//------------------------------------------------------------
	//Group Para Validación
	//------------------------------------------------------------
	public interface AutenticacionSinToken{}
}

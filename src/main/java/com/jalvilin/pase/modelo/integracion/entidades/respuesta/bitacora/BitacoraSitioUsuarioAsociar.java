/*
 * Association log entry for a site user, recording whether the association was automatic, the
 * identity provider name and a Gigya UID.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta.bitacora;

import java.io.Serializable;

public class BitacoraSitioUsuarioAsociar extends BitacoraSitioUsuario implements Serializable{

	/**
	 * A Boolean rather than a primitive, so it may be null as well as true or false.
	 */
	private Boolean automatica;

	private String proveedorDeIdentidad;
	private String UIDGigya;

	public Boolean getAutomatica() {
		return automatica;
	}

	public String getProveedorDeIdentidad() {
		return proveedorDeIdentidad;
	}

	public String getUIDGigya() {
		return UIDGigya;
	}

	public void setAutomatica(Boolean automatica) {
		this.automatica = automatica;
	}

	public void setProveedorDeIdentidad(String proveedorDeIdentidad) {
		this.proveedorDeIdentidad = proveedorDeIdentidad;
	}

	public void setUIDGigya(String uidGigya) {
		UIDGigya = uidGigya;
	}
}

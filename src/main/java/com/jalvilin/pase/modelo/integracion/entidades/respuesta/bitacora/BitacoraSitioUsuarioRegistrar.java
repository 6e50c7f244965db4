/*
 * Registration log entry for a site user, storing the registration data, the previous user id and
 * the identity provider name as plain strings.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta.bitacora;

import java.io.Serializable;

public class BitacoraSitioUsuarioRegistrar extends BitacoraSitioUsuario implements Serializable{

	private String datosRegistracion;
	private String idUsuarioAnterior;
	/**
	 * Kept as a String rather than ProveedorIdentidadEnum, so any provider name is stored as
	 * given.
	 */
	private String proveedorDeIdentidad;
	
	public String getDatosRegistracion() {
		return datosRegistracion;
	}

	public void setDatosRegistracion(String datosRegistracion) {
		this.datosRegistracion = datosRegistracion;
	}

	public String getIdUsuarioAnterior() {
		return idUsuarioAnterior;
	}

	public void setIdUsuarioAnterior(String idUsuarioAnterior) {
		this.idUsuarioAnterior = idUsuarioAnterior;
	}

	public String getProveedorDeIdentidad() {
		return proveedorDeIdentidad;
	}

	public void setProveedorDeIdentidad(String proveedorDeIdentidad) {
		this.proveedorDeIdentidad = proveedorDeIdentidad;
	}	
	
}

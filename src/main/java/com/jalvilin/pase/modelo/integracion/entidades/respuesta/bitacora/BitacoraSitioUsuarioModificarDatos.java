/*
 * Data-modification log entry for a site user, storing the description of the changes as one
 * string field.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta.bitacora;

import java.io.Serializable;

public class BitacoraSitioUsuarioModificarDatos extends BitacoraSitioUsuario implements Serializable{

	private String datosModificacion;
	
	public String getDatosModificacion() {
		return datosModificacion;
	}
	
	public void setDatosModificacion(String datosModificacion) {
		this.datosModificacion = datosModificacion;
	}

}

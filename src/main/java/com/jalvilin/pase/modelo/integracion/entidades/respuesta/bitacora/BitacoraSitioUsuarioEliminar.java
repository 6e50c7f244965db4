/*
 * Deletion log entry for a site user, keeping the deleted user's data as one string; it inherits
 * Serializable from its parent.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta.bitacora;

public class BitacoraSitioUsuarioEliminar extends BitacoraSitioUsuario{
	private String datosUsuarioEliminado;

	public String getDatosUsuarioEliminado() {
		return datosUsuarioEliminado;
	}

	public void setDatosUsuarioEliminado(String datosUsuarioEliminado) {
		this.datosUsuarioEliminado = datosUsuarioEliminado;
	}
	
}

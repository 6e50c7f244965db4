/*
 * Adds a site string to the base log record; the no-argument constructor leaves it null until
 * setSitio is called.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta.bitacora;

import java.io.Serializable;

public abstract class BitacoraSitio extends Bitacora implements Serializable{

	private String sitio;
	
	public BitacoraSitio(String sitio) {
		this.sitio = sitio;
	}
	
	public BitacoraSitio() {
		
	}
	
	public String getSitio() {
		return sitio;
	}

	public void setSitio(String sitio) {
		this.sitio = sitio;
	}
	
	
}

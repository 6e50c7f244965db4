/*
 * Identity providers, each keyed by a lowercase name, resolved from that name by a linear scan.
 */
package com.jalvilin.pase.modelo.integracion.enumerados;

public enum ProveedorIdentidadEnum {
	SITE("site"),
	FACEBOOK("facebook"),
	GOOGLE("google"),
	GOOGLE_PLUS("googleplus"),
	LINKEDIN("linkedin"),
	MYSPACE("myspace"),
	MESSENGER("messenger"),
	TWITTER("twitter"),
	YAHOO("yahoo");
	
	private String nombre;
	
	private ProveedorIdentidadEnum(String nombre) {
		this.nombre = nombre;
	}

	public String getNombre() {
		return nombre;
	}
	
	/**
	 * Case-sensitive exact match: "facebook" returns FACEBOOK, while "Facebook" or null throws
	 * IllegalArgumentException.
	 */
	public static ProveedorIdentidadEnum fromString(String nombre){
		for (ProveedorIdentidadEnum pie : ProveedorIdentidadEnum.values()){
			if(pie.getNombre().equals(nombre)){
				return pie;
			}
		}
		
		throw new IllegalArgumentException("No existe un proveedor con nombre: " + nombre);
	}

}

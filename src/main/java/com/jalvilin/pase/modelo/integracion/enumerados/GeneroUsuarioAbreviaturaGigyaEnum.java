/*
 * Gender abbreviations used with Gigya; toString returns the abbreviation, so concatenation yields
 * "f" or "m" rather than the constant name.
 */
package com.jalvilin.pase.modelo.integracion.enumerados;

public enum GeneroUsuarioAbreviaturaGigyaEnum {
	FEMENINO("f"),
	MASCULINO("m");
	
	private String abreviaturaGigya;
	
	private GeneroUsuarioAbreviaturaGigyaEnum(String abreviaturaGigya){
		this.abreviaturaGigya = abreviaturaGigya;
	}
	
	public String getAbreviaturaGigya(){
		return abreviaturaGigya;
	}
	
	public String toString(){
		return abreviaturaGigya;
	}
}

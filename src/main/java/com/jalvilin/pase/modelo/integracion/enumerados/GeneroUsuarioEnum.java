/*
 * User genders with numeric ids and descriptions, each also holding its Gigya abbreviation, and
 * resolvable either from the id or from that abbreviation by scanning the constants.
 */
package com.jalvilin.pase.modelo.integracion.enumerados;

public enum GeneroUsuarioEnum {
	/**
	 * The other enum's toString returns its abbreviation, so these constants store "f" and "m".
	 */
	FEMENINO(1, "Femenino", GeneroUsuarioAbreviaturaGigyaEnum.FEMENINO.toString()),
	MASCULINO(2, "Masculino", GeneroUsuarioAbreviaturaGigyaEnum.MASCULINO.toString());
		
	private String abreviaturaGigya;
	private String descripcion;
	private Integer id;
	
	private GeneroUsuarioEnum(Integer id, String descripcion, String abreviaturaGigya) {
		setId(id);
		setDescripcion(descripcion);
		setAbreviaturaGigya(abreviaturaGigya);
	}

	public Integer getId() {
		return id;
	}

	private void setId(Integer id) {
		this.id = id;
	}
	
	private void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getDescripcion() {
		return descripcion;
	}
	
	private void setAbreviaturaGigya(String abreviaturaGigya) {
		this.abreviaturaGigya = abreviaturaGigya;
	}

	public String getAbreviaturaGigya() {
		return abreviaturaGigya;
	}
	
	/**
	 * Throws IllegalArgumentException for any id other than 1 or 2; getEnum(1) returns FEMENINO.
	 */
	public static GeneroUsuarioEnum getEnum(int id){
		for (GeneroUsuarioEnum gue : GeneroUsuarioEnum.values()){
			if(gue.getId() == id){
				return gue;
			}
		}
		
		throw new IllegalArgumentException("No existe un genero con identificador: " + id);
	}

	/**
	 * Case-insensitive, so "F" and "f" both give FEMENINO; a null or unmatched argument throws
	 * IllegalArgumentException, since equalsIgnoreCase returns false for null.
	 */
	public static GeneroUsuarioEnum getEnum(String  abreviaturaGigya){
		for (GeneroUsuarioEnum gue : GeneroUsuarioEnum.values()){
			if(gue.getAbreviaturaGigya().equalsIgnoreCase(abreviaturaGigya)){
				return gue;
			}
		}

		throw new IllegalArgumentException("No existe un genero con abreviaturaGigya: " + abreviaturaGigya);
	}
}

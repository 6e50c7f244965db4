/*
 * Attribute data types with numeric ids 1 to 4 and display descriptions, resolved from an id by
 * scanning the constants.
 */
package com.jalvilin.pase.modelo.integracion.enumerados;

public enum TipoAtributoEnum {
	NUMERICO(1, "Numerico"),
	ALFANUMERICO(2, "Alfanumerico"),
	TIMESTAMP(3, "Timestamp"),
	BOOLEANO(4, "Booleano");
	
	private String descripcion;
	private Integer id;
	
	private TipoAtributoEnum(Integer id, String descripcion) {
		setId(id);
		setDescripcion(descripcion);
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
	
	/**
	 * getEnum(3) returns TIMESTAMP; an id with no constant, such as 5, throws
	 * IllegalArgumentException.
	 */
	public static TipoAtributoEnum getEnum(int id){
		for (TipoAtributoEnum tae : TipoAtributoEnum.values()){
			if(tae.getId() == id){
				return tae;
			}
		}
		
		throw new IllegalArgumentException("No existe un tipo con identificador: " + id);
	}
}

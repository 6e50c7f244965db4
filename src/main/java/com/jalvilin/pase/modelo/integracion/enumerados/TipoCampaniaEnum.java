/*
 * Campaign types, each pairing a numeric id with a description that getLabel and getDescripcion
 * both return; getEnum maps an id back to its constant.
 */
package com.jalvilin.pase.modelo.integracion.enumerados;

public enum TipoCampaniaEnum {
	NORMAL(1, "Normal"),
	REGISTRAR_AUTOMATICAMENTE(2, "Registrar automaticamente")
	
	
	;
	
	private TipoCampaniaEnum(Integer id, String descripcion) {
		setId(id);
		setDescripcion(descripcion);
	}
	
	private String descripcion;
	private Integer id;
	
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
	 * Returns the first constant in declaration order whose id matches; an unmatched id, such as
	 * 3, raises IllegalArgumentException.
	 */
	public static TipoCampaniaEnum getEnum(Integer id) {
		for (TipoCampaniaEnum tce : TipoCampaniaEnum.values()) {
			if (tce.getId() == id) {
				return tce;
			}
		}
		throw new IllegalArgumentException("No existe un tipo de campaña con identificador: " + id);
	}
	
	public String getLabel() {
		return getDescripcion();
	}
}

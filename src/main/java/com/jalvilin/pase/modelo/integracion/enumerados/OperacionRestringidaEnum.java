/*
 * Restricted operations; BORRAR_USUARIO, with id 1, is the only constant.
 */
package com.jalvilin.pase.modelo.integracion.enumerados;

public enum OperacionRestringidaEnum {
	BORRAR_USUARIO(1);
		
	private Integer id;
	
	private OperacionRestringidaEnum(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}
	
	/**
	 * The id is checked against a literal rather than by scanning values(), so a new constant also
	 * needs its own branch here.
	 */
	public static OperacionRestringidaEnum getEnum(int id){
		if(id == 1){
			return BORRAR_USUARIO;
		}else{
			throw new IllegalArgumentException("No existe una operacion restringida con id: " + id);
		}
	}
}

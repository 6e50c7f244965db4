/*
 * User states with numeric ids and names, resolved from an id by a linear scan of the constants.
 */
package com.jalvilin.pase.modelo.integracion.enumerados;

public enum EstadoUsuarioEnum {
	CREADO(1, "CREADO"),
	ACTIVO(2, "ACTIVO"),
	CANCELADO(3, "CANCELADO");
		
	private String descripcion;
	private Integer id;
	
	private EstadoUsuarioEnum(Integer id, String descripcion) {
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
	
	public static EstadoUsuarioEnum getEnum(int id){

		for (EstadoUsuarioEnum eue : EstadoUsuarioEnum.values()){
			// getId() returns an Integer that is unboxed to compare with the int, so values are
			// compared; getEnum(2) returns ACTIVO.
			if(eue.getId() == id){
				return eue;
			}
		}

		// Any id other than 1, 2 or 3 ends here.
		throw new IllegalArgumentException("No existe un estado con identificador: " + id);
	}
}

/*
 * E-mail types, each pairing a numeric id with a Spanish description; getEnum turns a stored or
 * received id back into its constant.
 */
package com.jalvilin.pase.modelo.integracion.enumerados;

public enum TipoEmailEnum {

	ACTIVACION_USUARIO(1, "E-mail de activación de usuario"), RECUPERACION_CLAVE(2, "E-mail de recuperación de clave"), MODIFICACION_EMAIL(3,
			"E-mail de modificación de mail"), REENVIO_EMAIL_ACTIVACION_USUARIO(4,
			"Reenvío de e-mail de activación de usuario"),
			EMAIL_BIENVENIDA_REGISTRACION_SOCIAL(5,
			"E-mail de bienvenida de la registración social");

	private Integer id;

	private String descripcion;

	TipoEmailEnum(Integer id, String descripcion) {
		this.id = id;
		this.descripcion = descripcion;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * Unboxes each constant's id and compares it with the primitive argument, so getEnum(3) yields
	 * MODIFICACION_EMAIL, while an id no constant holds, such as 6, raises
	 * IllegalArgumentException.
	 */
	public static TipoEmailEnum getEnum(int id) {
		for (TipoEmailEnum tee : TipoEmailEnum.values()) {
			if (tee.getId().intValue() == id) {
				return tee;
			}
		}
		throw new IllegalArgumentException("No existe un tipo de e-mail con identificador: " + id);
	}

}

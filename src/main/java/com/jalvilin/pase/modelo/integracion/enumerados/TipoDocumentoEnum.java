package com.jalvilin.pase.modelo.integracion.enumerados;

/**
 * Representa los distintos tipos de documentos
 */
public enum TipoDocumentoEnum 
{
	/**
	 * Representa un documento de tipo DNI
	 */
	DNI (1, "DNI","DNI"),
	
	/**
	 * Representa un documento de tipo LE
	 */
	LE (2, "LE","LE"),
	
	/**
	 * Representa un documento de tipo LC
	 */
	LC (3, "LC","LC"),
	
	/**
	 * Representa un documento de tipo pasaporte
	 */
	PASAPORTE (4, "PASAPORTE","PASAPORTE");
	
	
	private String codigo;
	private String descripcion;
	private Integer id;
	
	/**
	 * Here descripcion and codigo hold the same text for every constant, but the lookup by code
	 * reads only codigo.
	 */
	private TipoDocumentoEnum(Integer id, String descripcion, String codigo)
	{
		setId(id);
		setDescripcion(descripcion);
		setCodigo(codigo);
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
	public String getCodigo() {
		return codigo;
	}
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	/**
	 * Devuelve el TipoDocumentoEnum con identificador
	 * @param id
	 * @return
	 * 		El TipoDocumentoEnum con el identificador deseado
	 */
	public static TipoDocumentoEnum getEnum(int id) {
		// Compares unboxed int values. An unknown id throws IllegalArgumentException and never
		// returns null.
		for (TipoDocumentoEnum tde : TipoDocumentoEnum.values()) {
			if (tde.getId().intValue() == id) {
				return tde;
			}
		}
		throw new IllegalArgumentException("No existe un tipo de documento con identificador: " + id);
	}
	/**
	 * Devuelve el TipoDocumentoEnum con codigo
	 * @param codigo
	 * @return
	 * 		El TipoDocumentoEnum con el codigo deseado
	 */
	public static TipoDocumentoEnum getEnum(String codigo) {
		// The match ignores case, so "dni" and "Dni" both return DNI. A null or unknown code
		// matches no constant and ends in IllegalArgumentException.
		for (TipoDocumentoEnum tde : TipoDocumentoEnum.values()) {
			if (tde.getCodigo().equalsIgnoreCase( codigo)) {
				return tde;
			}
		}
		throw new IllegalArgumentException("No existe un tipo de documento con codigo: " + codigo);
	}
	
	

}

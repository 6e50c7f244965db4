package com.jalvilin.pase.modelo.integracion.entidades;

import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

/**
 * Representa una Cookie de Pase
 * 
 */
@JsonRootName("cookie")
public class PaseCookie implements Serializable {

    /**
     * Plain cookie description. Every field may be null, including after the no-argument
     * constructor, which serializers use to build instances.
     */
    private static final long serialVersionUID = 1L;

    /**
	 * Construtor por defecto
	 */
	public PaseCookie() {
	}

	/**
	 * Construtor con parametros
	 * @param nombre
	 * @param valor
	 * @param path
	 * @param dominio
	 */
	public PaseCookie(String nombre, String valor,String path,String dominio) {
		// Arguments are stored in the given order: name, value, path, domain.
		super();
		this.nombre = nombre;
		this.valor = valor;
		this.path = path;
		this.dominio = dominio;
	}

	/**
	 * Nombre.
	 */
	private String nombre;

	/**
	 * Contenido.
	 */
    private String valor;

    /**
     * Path.
     */
    private String path;

    /**
     * Dominio.
     */
    private String dominio;

    /**
     * Nombre getter
     * @return String
     */
    public String getNombre() {
        return nombre;
    }
    /**
     * Nombre setter
     * @param aNombre
     */
    public void setNombre(String aNombre) {
        this.nombre = aNombre;
    }

    /**
     * Valor getter
     * @return String
     */
    public String getValor() {
        return valor;
    }
    /**
     * Valor setter
     * @param aValor
     */
    public void setValor(String aValor) {
        this.valor = aValor;
    }

    /**
     * Path getter
     * @return path
     */
    public String getPath() {
        return path;
    }
    /**
     * Path setter
     * @param path
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Dominio getter
     * @return String
     */
    public String getDominio() {
        return dominio;
    }
    /**
     * Dominio setter
     * @param aDominio
     */
    public void setDominio(String aDominio) {
        this.dominio = aDominio;
    }

}

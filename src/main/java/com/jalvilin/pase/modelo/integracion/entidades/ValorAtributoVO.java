/*
 * Pairs an attribute with a user's value for it, keeping the value as text whatever the attribute
 * is.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import com.jalvilin.pase.modelo.integracion.entidades.api.ValorAtributo;

import java.io.Serializable;

/**
 * El valor que un usuario tiene en un atributo del sitio.
 */
public class ValorAtributoVO implements ValorAtributo<AtributoVO>, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * ValorAtributo's type parameter is fixed to AtributoVO, so getAtributo returns that concrete
	 * type.
	 */
	private AtributoVO atributo;
	private String valor;

	public AtributoVO getAtributo() {
		return atributo;
	}

	public void setAtributo(AtributoVO atributo) {
		this.atributo = atributo;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}

/*
 * Holds one rejected value from a Pase answer as four strings. JAXB binds the fields directly, and
 * toString prints all four.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Un error de validacion de una respuesta de Pase: el atributo rechazado, su valor y el mensaje.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class PaseError implements Serializable {

	private static final long serialVersionUID = 1L;

	private String objeto;
	private String atributo;
	private String valorRechazado;
	private String mensaje;

	/**
	 * objeto has no setter; field access still lets JAXB fill it, while other code can only read
	 * it.
	 */
	public String getObjeto() {
		return objeto;
	}

	public String getAtributo() {
		return atributo;
	}

	public void setAtributo(String atributo) {
		this.atributo = atributo;
	}

	public String getValorRechazado() {
		return valorRechazado;
	}

	public void setValorRechazado(String valorRechazado) {
		this.valorRechazado = valorRechazado;
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}

	@Override
	public String toString() {
		// A null field prints as the word null.
		return "{objeto: " + objeto + ", atributo: " + atributo + ", valorRechazado: " + valorRechazado
				+ ", mensaje: " + mensaje + "}";
	}
}

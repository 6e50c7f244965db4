/*
 * Builds a PaseError describing one rejected input, copying the attribute name, the message and
 * the rejected value unchanged into a new object.
 */
package com.jalvilin.pase.modelo.integracion.util;

import com.jalvilin.pase.modelo.integracion.entidades.PaseError;

import org.springframework.stereotype.Component;

@Component
public class PaseErrorHelper {

	public PaseError getPaseError(String atributo, String mensaje, String valor){
		
		PaseError error = new PaseError();
		error.setAtributo(atributo);
		error.setMensaje(mensaje);
		error.setValorRechazado(valor);
		
		return error;
	}
}

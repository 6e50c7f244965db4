/*
 * A BitacoraSitioUsuario subtype that adds no fields or behaviour of its own.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta.bitacora;

import java.io.Serializable;

public class BitacoraSitioUsuarioCambiarPalabraClave extends BitacoraSitioUsuario implements Serializable{
	
}

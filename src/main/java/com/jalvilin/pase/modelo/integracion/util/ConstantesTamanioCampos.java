/*
 * Holds field length limits and age limits for validation as static constants. It also registers a
 * Spring bean named constantesTamanioCampos whose getters expose six of those limits as instance
 * properties; the other limits are reachable only through the static fields.
 */
package com.jalvilin.pase.modelo.integracion.util;

import org.springframework.stereotype.Component;

@Component ("constantesTamanioCampos")
public class ConstantesTamanioCampos {
	
	//Longitud Maxima Campos
	public static final int MAXIMA_LONGITUD_NOMBRE = 50;
	public static final int MAXIMA_LONGITUD_APELLIDO = 50;
	public static final int MAXIMA_LONGITUD_PASSWORD = 200;
	public static final int MAXIMA_LONGITUD_NUMERO_DOCUMENTO = 16;
	public static final int MAXIMA_LONGITUD_EMAIL = 218;
	public static final int MAXIMA_LONGITUD_ID_CLIENTE = 20;
	public static final int MAXIMA_LONGITUD_ATRIBUTOS_DINAMICOS_ALFANUMERICOS = 100;
	
	// These age bounds, the client identifier length and the minimum lengths below have no getter.
	public static final int MAXIMA_EDAD = 150;
	public static final int MINIMA_EDAD = 13;
	// The password minimums for registration and for login are kept as separate constants although
	// both are 6; ValidationHelper.isValidPassword checks the same 6 and 200 bounds as literals.
	public static final int MINIMA_LONGITUD_PASSWORD = 6;
	public static final int MINIMA_LONGITUD_PASSWORD_LOGIN = 6;
	public static final int MINIMA_LONGITUD_NUMERO_DOCUMENTO = 4;
	
	public int getMaximaLongitudNombre() {
		return MAXIMA_LONGITUD_NOMBRE;
	}
	
	public int getMaximaLongitudApellido() {
		return MAXIMA_LONGITUD_APELLIDO;
	}
	
	public int getMaximaLongitudPassword() {
		return MAXIMA_LONGITUD_PASSWORD;
	}
	
	public int getMaximaLongitudNumeroDocumento() {
		return MAXIMA_LONGITUD_NUMERO_DOCUMENTO;
	}
	
	public int getMaximaLongitudEmail() {
		return MAXIMA_LONGITUD_EMAIL;
	}
	
	public int getMaximaLongitudAtributoAlfanumerico() {
		return MAXIMA_LONGITUD_ATRIBUTOS_DINAMICOS_ALFANUMERICOS;
	}
}

/*
 * Error codes pairing a number with a Spanish user-facing description, plus a reverse lookup from
 * the number to the constant, built once when the enum class initializes.
 */
package com.jalvilin.pase.modelo.integracion.enumerados;

import java.util.HashMap;
import java.util.Map;

public enum CodigoErrorEnum {
	ERR_000001(1, "ha ocurrido un error inesperado"),
	ERR_000002(2, "el e-mail y/o la contraseña son incorrectos"),
	ERR_000003(3, "el período de gracia de reingreso de contraseña ha expirado"),
	ERR_000004(4, "el id de usuario y/o la contraseña son incorrectos"),
	ERR_000005(5, "existe una cuenta activa para el e-mail ingresado"),
	ERR_000006(6, "el e-mail no está disponible"),
	ERR_000007(7, "el token no es válido"),
	ERR_000008(8, "la cuenta ya se encuentra activa"),
	ERR_000009(9, "no se pudieron obtener los datos del usuario"),
	ERR_000010(10, "captcha inválido"),
	ERR_000011(11, "El mismo ya fue enviado anteriormente. Por favor verificá tu casilla de correo."),
	ERR_000012(12, "el e-mail ingresado no existe"),
	ERR_000013(13, "el e-mail ingresado no es válido");
		
	/**
	 * Keyed by codigo and filled in the static block, which runs after every constant has been
	 * created.
	 */
	private static final Map<Integer, CodigoErrorEnum> ERRORES;
	
	static {
		ERRORES = new HashMap<Integer, CodigoErrorEnum>();
        // Two constants sharing a code would leave only the later one in the map.
        for (CodigoErrorEnum cee : values()) {
        	ERRORES.put(cee.getCodigo(), cee);
        }
	}
	
    private int codigo;
    private String descripcion;
    
	private CodigoErrorEnum(int codigo, String descripcion) {
		this.codigo = codigo;
		this.descripcion = descripcion;
	}

	/**
	 * Returns null for an unknown code instead of throwing; fromInt(13) gives ERR_000013 and
	 * fromInt(14) gives null.
	 */
	public static CodigoErrorEnum fromInt(int codigo) {
		return ERRORES.get(codigo);
	}
	
	public int getCodigo() {
		return codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

}

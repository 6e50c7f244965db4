package com.jalvilin.pase.modelo.integracion.enumerados;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

/**
 * Representa los tipos de errores que se pueden producir
 */
@XmlEnum
public enum TipoErrorEnum {
	/**
	 * Error por problemas de ejecución de la aplicación
	 */
	@XmlEnumValue("EJECUCION")
	EJECUCION("EJECUCION"),
	/**
	 * Error provocado por datos que no superan las reglas de validación
	 */
	@XmlEnumValue("VALIDACION")
	VALIDACION("VALIDACION"),
	/**
	 * Error provocado por datos que no superan las reglas de validación de negocio
	 */
	@XmlEnumValue("NEGOCIO")
	NEGOCIO("NEGOCIO");
	private TipoErrorEnum(String valor) {
	}

	;
}

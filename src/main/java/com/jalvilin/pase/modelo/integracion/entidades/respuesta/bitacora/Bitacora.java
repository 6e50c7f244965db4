/*
 * Abstract base for log records returned as JSON, holding who executed the action, a numeric
 * record id and a java.sql.Timestamp, all exposed through plain getters and setters.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta.bitacora;

import com.jalvilin.pase.modelo.integracion.util.PaseJsonTimestampSerializer;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.sql.Timestamp;

public abstract class Bitacora implements Serializable{

	private String ejecutadaPor;
	private Long idBitacora;
	private Timestamp timestamp;
	
	public Long getIdBitacora() {
		return idBitacora;
	}
	public void setIdBitacora(Long idBitacora) {
		this.idBitacora = idBitacora;
	}
	/**
	 * Jackson writes the timestamp with PaseJsonTimestampSerializer instead of its default
	 * Timestamp handling, because the annotation sits on this getter.
	 */
	@JsonSerialize(using = PaseJsonTimestampSerializer.class) 
	public Timestamp getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(Timestamp timestamp) {
		this.timestamp = timestamp;
	}
	public String getEjecutadaPor() {
		return ejecutadaPor;
	}
	public void setEjecutadaPor(String ejecutadaPor) {
		this.ejecutadaPor = ejecutadaPor;
	}
}

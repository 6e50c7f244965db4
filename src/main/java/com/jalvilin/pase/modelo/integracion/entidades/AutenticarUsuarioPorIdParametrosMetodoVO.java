/*
 * Carries parameters for authenticating by numeric user id and pass-phrase. Two flags, both false
 * by default, allow a cancelled user and remember the device. Validation requires a whole-number
 * id of at least 1 and a non-blank pass-phrase of 6 to 200 characters. toString masks the
 * pass-phrase.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import java.io.Serializable;

import javax.validation.constraints.Digits;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotBlank;

public class AutenticarUsuarioPorIdParametrosMetodoVO extends ParametrosMetodoVO implements Serializable {

	@Digits(integer = 19, fraction = 0)
	@Min(1)
	@NotNull
	private Long idUsuario;

	@NotBlank
	@Size(min = 6, max = 200, message = "La longitud del campo debe ser de entre 6 y 200 caracteres.")
	private String palabraClave;

	/**
	 * Defaults to false; the setter accepts null.
	 */
	private Boolean permitirUsuarioCancelado = false;
	
	private Boolean recordarmeEnEsteEquipo = false;

	public Long getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Long idUsuario) {
		this.idUsuario = idUsuario;
	}

	public String getPalabraClave() {
		return palabraClave;
	}

	public void setPalabraClave(String palabraClave) {
		this.palabraClave = palabraClave;
	}	

	public Boolean getPermitirUsuarioCancelado() {
		return permitirUsuarioCancelado;
	}

	public void setPermitirUsuarioCancelado(Boolean permitirUsuarioCancelado) {
		this.permitirUsuarioCancelado = permitirUsuarioCancelado;
	}
	
	public Boolean getRecordarmeEnEsteEquipo() {
		return recordarmeEnEsteEquipo;
	}

	public void setRecordarmeEnEsteEquipo(Boolean recordarmeEnEsteEquipo) {
		this.recordarmeEnEsteEquipo = recordarmeEnEsteEquipo;
	}

	@Override
	public String toString() {
		return "{" + super.toString() 
				+ ", idUsuario: " + idUsuario
				+ ", palabraClave: ****"
				+ ", permitirUsuarioCancelado: " + permitirUsuarioCancelado				
				+ ", recordarmeEnEsteEquipo: " + recordarmeEnEsteEquipo + "}";
	}	
	
}

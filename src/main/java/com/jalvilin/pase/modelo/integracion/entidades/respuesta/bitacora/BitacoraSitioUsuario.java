/*
 * Abstract base for per-user, per-site log records, adding a user id and a Boolean mail flag to
 * the site, id, timestamp and executor it inherits. Jackson polymorphism is set up here: every
 * listed subclass is written with a "tipo" property holding its type name, which by default is the
 * simple class name. When JSON is read into this abstract type, that property picks which subclass
 * is instantiated.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta.bitacora;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/**
 * A new concrete subclass must be added to this list, or Jackson cannot resolve its "tipo" value
 * when reading JSON into this abstract type.
 */
@JsonSubTypes({
	  @JsonSubTypes.Type(value = BitacoraSitioUsuarioActivar.class),
	  @JsonSubTypes.Type(value = BitacoraSitioUsuarioAsociar.class),
	  @JsonSubTypes.Type(value = BitacoraSitioUsuarioCambiarMail.class),
	  @JsonSubTypes.Type(value = BitacoraSitioUsuarioCambiarPalabraClave.class),
	  @JsonSubTypes.Type(value = BitacoraSitioUsuarioEliminar.class),
	  @JsonSubTypes.Type(value = BitacoraSitioUsuarioEnviarMailLibre.class),
	  @JsonSubTypes.Type(value = BitacoraSitioUsuarioModificarDatos.class),
	  @JsonSubTypes.Type(value = BitacoraSitioUsuarioRecuperarPassword.class),
	  @JsonSubTypes.Type(value = BitacoraSitioUsuarioReenviarMailActivacion.class),
	  @JsonSubTypes.Type(value = BitacoraSitioUsuarioRegistrar.class),
	  @JsonSubTypes.Type(value = BitacoraSitioUsuarioReingresarClave.class),
	  @JsonSubTypes.Type(value = BitacoraSitioUsuarioSolicitarCambioMail.class)
	})

@JsonTypeInfo(
		  include = JsonTypeInfo.As.PROPERTY,
		  property = "tipo",
		  use = JsonTypeInfo.Id.NAME)
public abstract class BitacoraSitioUsuario extends BitacoraSitio implements Serializable{

	private String idUsuario;
	private Boolean requiereMail;
	
	public BitacoraSitioUsuario(String sitio,String idUsuario, Boolean requiereMail) {
		super(sitio);
		this.idUsuario = idUsuario;
		this.requiereMail = requiereMail;
	}
	
	// Leaves sitio null, unlike the three-argument constructor.
	public BitacoraSitioUsuario(String idUsuario, Boolean requiereMail) {
		this.idUsuario = idUsuario;
		this.requiereMail = requiereMail;
	}
	
	public BitacoraSitioUsuario() {
		
	}
	
	public String getIdUsuario() {
		return idUsuario;
	}
	public void setIdUsuario(String idUsuario) {
		this.idUsuario = idUsuario;
	}
	public Boolean getRequiereMail() {
		return requiereMail;
	}
	public void setRequiereMail(Boolean requiereMail) {
		this.requiereMail = requiereMail;
	}

	// Prints only the record id, not the user or site fields.
	@Override
	public String toString() {
		return "BitacoraSitioUsuario [idBitacora=" + getIdBitacora() + "]";
	}
	
	
}

/*
 * Web service response built on PaseRespuestaAbstract. The two-argument constructor sets the
 * cookie and user; the others set estado, tipoError and mensaje, and optionally codigoError,
 * through the inherited setters. With JAXB field access every instance field is written under the
 * root element "respuesta", including bruteForceAttack, recordarmeEnEsteEquipoToken and sitio.
 * Jackson uses "paseRespuesta" as the root name only when root wrapping is enabled in the mapper.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import com.jalvilin.pase.modelo.integracion.entidades.respuesta.PaseRespuestaAbstract;
import com.jalvilin.pase.modelo.integracion.enumerados.CodigoErrorEnum;
import com.jalvilin.pase.modelo.integracion.enumerados.EscenarioSegundoPasoLoginSocialEnum;
import com.jalvilin.pase.modelo.integracion.enumerados.EstadoRespuestaEnum;
import com.jalvilin.pase.modelo.integracion.enumerados.TipoErrorEnum;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Representa el VO de respuesta de un web service
 * 
 */
@JsonRootName("paseRespuesta")
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlRootElement(name = "respuesta")
public class PaseRespuesta extends PaseRespuestaAbstract implements Serializable {

    private static final long serialVersionUID = 1L;

	/**
	 * Construtor por defecto
	 */
	public PaseRespuesta() {
		super();
	}

	/**
	 * Construtor con parametros
	 * 
	 */
	public PaseRespuesta(PaseCookie cookie, UsuarioVO usuario) {
		super();
		this.cookie = cookie;
		this.usuario = usuario;
	}

	/**
	 * Construtor con parametros
	 * 
	 * @param estado
	 * @param tipoError
	 * @param mensaje
	 */
	public PaseRespuesta(EstadoRespuestaEnum estado, TipoErrorEnum tipoError, String mensaje) {
		// Leaves cookie, usuario and the other local fields null; only the inherited status and
		// error fields are filled.
		super();
		this.setEstado(estado);
		this.setTipoError(tipoError);
		this.setMensaje(mensaje);
	}

	/**
	 * Construtor con parametros
	 */
	public PaseRespuesta(EstadoRespuestaEnum estado, CodigoErrorEnum codigoError, TipoErrorEnum tipoError, String mensaje) {
		// Same as the three-argument form, but also sets the error code before the type and
		// message.
		super();
		this.setEstado(estado);
		this.setCodigoError(codigoError);
		this.setTipoError(tipoError);
		this.setMensaje(mensaje);
	}

	/**
	 * Cookie creada
	 */
	@XmlElement(name = "cookie")
	private PaseCookie cookie;

	/**
	 * Dto
	 */
	@XmlElement(name = "usuario")
	private UsuarioVO usuario;

	/**
	 * Escenario social.
	 */
	@XmlElement(name = "escenarioSegundoPasoLoginSocial")
	private EscenarioSegundoPasoLoginSocialEnum escenarioSegundoPasoLoginSocial;

	/**
	 * Boxed Boolean, so null (not set) stays distinct from false, and with field access JAXB omits
	 * the element when it is null.
	 */
	private Boolean bruteForceAttack;

	/**
	 * Campo que retorna el recordar me en este equipo..
	 */
    private String recordarmeEnEsteEquipoToken;

    private SitioVO sitio;


    /**
   	 * Cookie getter
   	 * @return PaseCookie
   	 */
   	public PaseCookie getCookie() {
   		return cookie;
   	}
   	/**
   	 * Cookie setter
   	 * @param aCookie
   	 */
   	public void setCookie(PaseCookie aCookie) {
   		this.cookie = aCookie;
   	}

	/**
	 * Dto getter
	 * @return UsuarioVO
	 */
	public UsuarioVO getUsuario() {
		return usuario;
	}

	/**
	 * Dto setter
	 * @param aUsuario
	 */
	public void setUsuario(UsuarioVO aUsuario) {
		this.usuario = aUsuario;
	}

    /**
     * Setter.
     *
     * @param escenarioSegundoPasoLoginSocial
     */
    public void setEscenarioSegundoPasoLoginSocial(EscenarioSegundoPasoLoginSocialEnum escenarioSegundoPasoLoginSocial) {
        this.escenarioSegundoPasoLoginSocial = escenarioSegundoPasoLoginSocial;
    }

    /**
     * Getter.
     *
     * @return EscenarioSegundoPasoLoginSocialEnum
     */
    public EscenarioSegundoPasoLoginSocialEnum getEscenarioSegundoPasoLoginSocial() {
        return escenarioSegundoPasoLoginSocial;
    }


    /**
     * Setter.
     *
     * @param sitiovo
     */
    public void setSitio(SitioVO sitiovo) {
        this.sitio = sitiovo;
    }

    /**
     * Getter.
     *
     * @return SitioVO
     */
    public SitioVO getSitio() {
        return sitio;
    }

	/**
	 * Prints only the status, e.g. "PaseRespuesta[estado: X, ...]"; the cookie, user, token and
	 * site are never included.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("PaseRespuesta[")
			.append("estado: ").append(this.getEstado())
			.append(", ...")
			.append("]");
		return sb.toString();
	}

	public Boolean getBruteForceAttack() {
		return bruteForceAttack;
	}

	public void setBruteForceAttack(Boolean bruteForceAttack) {
		this.bruteForceAttack = bruteForceAttack;
	}

	public String getRecordarmeEnEsteEquipoToken() {
		return recordarmeEnEsteEquipoToken;
	}

	public void setRecordarmeEnEsteEquipoToken(String recordarmeEnEsteEquipoToken) {
		this.recordarmeEnEsteEquipoToken = recordarmeEnEsteEquipoToken;
	}

}

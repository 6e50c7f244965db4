/*
 * Response that JAXB marshals as a respuesta element carrying session credentials, the user, and a
 * token for being remembered on this device. Because access is by field, every one of these fields
 * appears in the XML, and each stays null until it is set.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta;

import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "respuesta")
public class MobileAuthPaseRespuesta extends PaseRespuestaAbstract {

    private static final long serialVersionUID = 1L;

    private String sessionToken;

    private String sessionSecret;

    private UsuarioVO usuario;

    private String recordarmeEnEsteEquipoToken;

    public MobileAuthPaseRespuesta() {
        super();
    }

    /**
     * The first argument is the secret and the second is the token, which is the reverse of the
     * field declaration order, so callers passing two Strings must keep this order.
     */
    public MobileAuthPaseRespuesta(String sessionSecret, String sessionToken) {
        super();
        this.sessionSecret = sessionSecret;
        this.sessionToken = sessionToken;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getSessionSecret() {
        return sessionSecret;
    }

    public void setSessionSecret(String sessionSecret) {
        this.sessionSecret = sessionSecret;
    }

    public UsuarioVO getUsuario() {
        return usuario;
    }

    public void setUsuario(UsuarioVO usuario) {
        this.usuario = usuario;
    }

    public String getRecordarmeEnEsteEquipoToken() {
        return recordarmeEnEsteEquipoToken;
    }

    public void setRecordarmeEnEsteEquipoToken(String recordarmeEnEsteEquipoToken) {
        this.recordarmeEnEsteEquipoToken = recordarmeEnEsteEquipoToken;
    }
}

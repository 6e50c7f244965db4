/*
 * Response with no fields of its own beyond the inherited status, error code, error type and
 * message, marshalled as a respuesta element.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "respuesta")
public class NotifyActionPaseRespuesta extends PaseRespuestaAbstract implements Serializable {

    private static final long serialVersionUID = 1L;

    public NotifyActionPaseRespuesta() {
        super();
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        // An unset codigoError or mensaje prints as the text "null", because StringBuilder appends
        // null that way.
        buffer.append("notificarAccion[").append("estado: ").append(getEstado()).append(", codigoError: ")
                .append(getCodigoError()).append(", mensaje: ").append(getMensaje()).append("]");
        return buffer.toString();
    }
}

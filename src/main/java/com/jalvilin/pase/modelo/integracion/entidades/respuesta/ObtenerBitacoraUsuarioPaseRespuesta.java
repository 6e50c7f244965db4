/*
 * Response that JAXB marshals as a respuesta element carrying a list of BitacoraSitioUsuario
 * entries. The list has no initializer, so it and its getter return null until
 * setBitacoraSitioUsuarioList is called.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta;

import com.jalvilin.pase.modelo.integracion.entidades.respuesta.bitacora.BitacoraSitioUsuario;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "respuesta")
public class ObtenerBitacoraUsuarioPaseRespuesta extends PaseRespuestaAbstract implements Serializable {

    /**
     * With no wrapper annotation, each entry becomes its own repeated campania element directly
     * under respuesta.
     */
    @XmlElement(name = "campania")
    private List<BitacoraSitioUsuario> bitacoraSitioUsuarioList;

    public ObtenerBitacoraUsuarioPaseRespuesta() {
        super();
    }

    public List<BitacoraSitioUsuario> getBitacoraSitioUsuarioList() {
        return bitacoraSitioUsuarioList;
    }

    public void setBitacoraSitioUsuarioList(List<BitacoraSitioUsuario> bitacoraSitioUsuarioList) {
        this.bitacoraSitioUsuarioList = bitacoraSitioUsuarioList;
    }

    @Override
    public String toString() {
        // The list is printed through List.toString, so the output grows with every entry and
        // depends on each element's toString.
        return "ObtenerBitacoraUsuarioPaseRespuesta [estado: " + getEstado() + ", bitacoraSitioUsuarioList="
                + bitacoraSitioUsuarioList + "]";
    }
}

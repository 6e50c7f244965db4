/*
 * Response that JAXB marshals as a respuesta element with a list of UsuarioVO. The list is null
 * until setUsuarioList is called.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta;

import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "respuesta")
public class ObtenerUsuariosPaseRespuesta extends PaseRespuestaAbstract implements Serializable {

    /**
     * There is no wrapper, so each user becomes a repeated usuarioList element directly under
     * respuesta.
     */
    @XmlElement(name = "usuarioList")
    private List<UsuarioVO> usuarioList;

    public ObtenerUsuariosPaseRespuesta() {
        super();
    }

    public List<UsuarioVO> getUsuarioList() {
        return usuarioList;
    }

    public void setUsuarioList(List<UsuarioVO> usuarioList) {
        this.usuarioList = usuarioList;
    }

    @Override
    public String toString() {
        // Shows only the list and leaves out the inherited estado and error fields.
        return "ObtenerUsuariosPaseRespuesta [usuarioList=" + usuarioList + "]";
    }
}

/*
 * Response that JAXB marshals as a respuesta element with a list of ShareInfo beans alongside the
 * inherited status fields. The list starts empty, so the getter returns a non-null list unless
 * setShareInfoList is given null.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta;

import com.jalvilin.pase.modelo.integracion.entidades.gigya.ShareInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "respuesta")
public class TopSharesPaseRespuesta extends PaseRespuestaAbstract implements Serializable {

    /**
     * These annotations yield one shareInfoList wrapper holding one shareInfo element per entry.
     */
    @XmlElement(name = "shareInfo")
    @XmlElementWrapper(name = "shareInfoList")
    private List<ShareInfo> shareInfoList = new ArrayList<ShareInfo>();

    public TopSharesPaseRespuesta() {
        super();
    }

    public List<ShareInfo> getShareInfoList() {
        return shareInfoList;
    }

    public void setShareInfoList(List<ShareInfo> shareInfoList) {
        this.shareInfoList = shareInfoList;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        // Prints the status only and leaves out the share entries.
        buffer.append("TopSharesPaseRespuesta[").append("estado: ").append(getEstado()).append(", ...");
        buffer.append("]");
        return buffer.toString();
    }
}

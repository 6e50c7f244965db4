/*
 * Response that JAXB marshals as a respuesta element with a list of StreamInfo beans alongside the
 * inherited status fields. The list starts empty, so the getter is non-null unless
 * setStreamInfoList is given null.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta;

import com.jalvilin.pase.modelo.integracion.entidades.gigya.StreamInfo;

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
public class TopCommentsStreamsPaseRespuesta extends PaseRespuestaAbstract implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These annotations yield one streamInfoList wrapper holding one streamInfo element per
     * stream.
     */
    @XmlElement(name = "streamInfo")
    @XmlElementWrapper(name = "streamInfoList")
    private List<StreamInfo> streamInfoList = new ArrayList<StreamInfo>();

    public TopCommentsStreamsPaseRespuesta() {
        super();
    }

    public List<StreamInfo> getStreamInfoList() {
        return streamInfoList;
    }

    public void setStreamInfoList(List<StreamInfo> streamInfoList) {
        this.streamInfoList = streamInfoList;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        // Lists the status only; the stream entries are never printed, however many there are.
        buffer.append("TopCommentsStreamsPaseRespuesta[").append("estado: ").append(getEstado()).append(", ...");
        buffer.append("]");
        return buffer.toString();
    }
}

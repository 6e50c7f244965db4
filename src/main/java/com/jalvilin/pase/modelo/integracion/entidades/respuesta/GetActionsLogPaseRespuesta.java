/*
 * Response that JAXB marshals as a respuesta element carrying a list of Actions on top of the
 * inherited status fields. The list starts empty, so the getter returns a non-null list unless
 * setActionsList is given null.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta;

import com.jalvilin.pase.modelo.integracion.entidades.gigya.Actions;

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
public class GetActionsLogPaseRespuesta extends PaseRespuestaAbstract implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Together these annotations produce one actionsList wrapper containing one actions element
     * per entry.
     */
    @XmlElement(name = "actions")
    @XmlElementWrapper(name = "actionsList")
    private List<Actions> actionsList = new ArrayList<Actions>();

    public GetActionsLogPaseRespuesta() {
        super();
    }

    public List<Actions> getActionsList() {
        return actionsList;
    }

    public void setActionsList(List<Actions> actionsList) {
        this.actionsList = actionsList;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        // Prints only the status and leaves out the list contents, so the output stays the same
        // size however many actions there are.
        buffer.append("getActionsList[").append("estado: " + getEstado()).append(", ...");
        buffer.append("]");
        return buffer.toString();
    }
}

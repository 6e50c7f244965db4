/*
 * Response that JAXB marshals as a respuesta element holding one CampaniaVO under a campania
 * element, which stays null until set.
 */
package com.jalvilin.pase.modelo.integracion.entidades.respuesta;

import com.jalvilin.pase.modelo.integracion.entidades.CampaniaVO;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "respuesta")
public class ObtenerCampaniaPaseRespuesta extends PaseRespuestaAbstract implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlElement(name = "campania")
    private CampaniaVO campania;

    public ObtenerCampaniaPaseRespuesta() {
        super();
    }

    public CampaniaVO getCampania() {
        return campania;
    }

    public void setCampania(CampaniaVO campania) {
        this.campania = campania;
    }

    @Override
    public String toString() {
        // Appending super.toString adds the inherited "PaseRespuesta[estado: X, ...]" text after
        // the campaign.
        String res = "ObtenerCampaniaPaseRespuesta: campania=" + campania;
        return res + " " + super.toString();
    }
}

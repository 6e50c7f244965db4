package com.jalvilin.pase.modelo.integracion.entidades.gigya;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An element of a Gigya list that Pase passes on. Nothing in the model reads its fields, so it
 * declares none.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "shareInfo")
public class ShareInfo implements Serializable {

    private static final long serialVersionUID = 1L;

}

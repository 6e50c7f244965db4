/*
 * Response statuses, each carrying a string identical to its constant name, used by JAXB through
 * @XmlEnumValue and by fromString through a map filled in the static block.
 */
package com.jalvilin.pase.modelo.integracion.enumerados;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum()
public enum EstadoRespuestaEnum implements Serializable{
	@XmlEnumValue("SUCCESS") SUCCESS("SUCCESS"), 
	@XmlEnumValue("ERROR") ERROR("ERROR"), 
    @XmlEnumValue("SOCIAL_LOGIN_SECOND_STEP") SOCIAL_LOGIN_SECOND_STEP("SOCIAL_LOGIN_SECOND_STEP");
    
    private static final Map<String,EstadoRespuestaEnum> ESTADOS;
    private final String nombre;
    
    static {
        ESTADOS = new HashMap<String, EstadoRespuestaEnum>();
        for (EstadoRespuestaEnum ere : values()) {
        	ESTADOS.put(ere.getNombre(), ere);
        }
    }
    
    private EstadoRespuestaEnum(String nombre) {
        this.nombre = nombre;
    }

    public String getNombre() {
        return nombre;
    }

    /**
     * Case-sensitive lookup that returns null for any unknown status, where valueOf would throw.
     */
    public static EstadoRespuestaEnum fromString(String title) {
    	return ESTADOS.get(title);
    }
}

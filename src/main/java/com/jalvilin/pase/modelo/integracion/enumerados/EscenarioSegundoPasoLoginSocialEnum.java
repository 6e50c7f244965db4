/*
 * Scenarios for the second step of a social login, each mapped for JAXB by @XmlEnumValue to a
 * string equal to its constant name, and looked up from that string through a map built during
 * class initialization.
 */
package com.jalvilin.pase.modelo.integracion.enumerados;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum()
public enum EscenarioSegundoPasoLoginSocialEnum implements Serializable{
	@XmlEnumValue("PUEDE_ASOCIAR") PUEDE_ASOCIAR("PUEDE_ASOCIAR"), 
	@XmlEnumValue("NO_PUEDE_REGISTRAR_NO_PUEDE_ASOCIAR") NO_PUEDE_REGISTRAR_NO_PUEDE_ASOCIAR("NO_PUEDE_REGISTRAR_NO_PUEDE_ASOCIAR"), 
    @XmlEnumValue("PUEDE_REGISTRAR_CUENTA_EXISTENTE") PUEDE_REGISTRAR_CUENTA_EXISTENTE("PUEDE_REGISTRAR_CUENTA_EXISTENTE"), 
    @XmlEnumValue("PUEDE_REGISTRAR") PUEDE_REGISTRAR("PUEDE_REGISTRAR");
    
    private static final Map<String,EscenarioSegundoPasoLoginSocialEnum> ESCENARIOS;
    private final String nombre;
    
    static {
        ESCENARIOS = new HashMap<String, EscenarioSegundoPasoLoginSocialEnum>();
        for (EscenarioSegundoPasoLoginSocialEnum esplse : values()) {
     
        	ESCENARIOS.put(esplse.getNombre(), esplse);
        }
    }
    
    private EscenarioSegundoPasoLoginSocialEnum(String nombre) {
        this.nombre = nombre;
    }

    public String getNombre() {
        return nombre;
    }

    /**
     * Exact, case-sensitive match that returns null for an unknown or null name; "PUEDE_ASOCIAR"
     * yields PUEDE_ASOCIAR, while "puede_asociar" yields null.
     */
    public static EscenarioSegundoPasoLoginSocialEnum fromString(String nombre) {
    	return ESCENARIOS.get(nombre);
    }
}

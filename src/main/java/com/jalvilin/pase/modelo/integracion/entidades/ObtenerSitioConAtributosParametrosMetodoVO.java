package com.jalvilin.pase.modelo.integracion.entidades;

import java.io.Serializable;

/**
 * Parametros de entrada para el metodo obtenerSitioConAtributos de SitioManager
 */
public class ObtenerSitioConAtributosParametrosMetodoVO extends ParametrosMetodoVO implements Serializable {

    // Interfaz usada para el grouping de validaciones.
    public interface ObtenerSitioConAtributosSinToken {}

    /**
     * Only codigoSitio and token exist here, and the parent already masks the token.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{")
                .append(super.toString())
                .append("}");
        return sb.toString();
    }

}

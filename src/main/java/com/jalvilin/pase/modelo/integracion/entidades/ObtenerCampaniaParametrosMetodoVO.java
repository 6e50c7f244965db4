/*
 * Request parameters for looking up a campaign: the inherited site code and token, plus a campaign
 * code. Because its @NotBlank declares no groups, it is checked only in the Default group.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import java.io.Serializable;

import org.hibernate.validator.constraints.NotBlank;

/**
 * Parametros de entrada para el metodo obtenerCampania de PaseManager
 */
public class ObtenerCampaniaParametrosMetodoVO extends ParametrosMetodoVO implements Serializable {

    /**
     * Codigo de campania.
     */
    @NotBlank
    private String codigoCampania;

    /**
     * Wraps the parent text, e.g. site S1 and campaign C9 give "{codigoSitio: S1, token: ****,
     * codigoCampania: C9}".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{")
                .append(super.toString())
                .append(", codigoCampania: ").append(codigoCampania)
                .append("}");
        return sb.toString();
    }

    public String getCodigoCampania() {
        return codigoCampania;
    }

    public void setCodigoCampania(String codigoCampania) {
        this.codigoCampania = codigoCampania;
    }

}

/*
 * Base for request parameter objects, holding the site code and token. Validation groups decide
 * which is required: codigoSitio is checked in Default and in each listed subclass group, while
 * token is checked only in Default and OnLoginMobile. So validating with, say, AsociacionSinToken
 * demands the site code but accepts a missing token.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NotBlank;

import java.io.Serializable;

import javax.validation.groups.Default;

/**
 * Parámetros de entrada general para algunos metodos de pase manager
 */
public class ParametrosMetodoVO implements Serializable {

    /**
     * Codigo del sitio.
     */
    @NotBlank(groups = { 
    					Default.class, 
    					AsociarCuentasParametrosMetodoVO.AsociacionSinToken.class, 
    					RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class, 
    					RegistrarSocialParametrosMetodoVO.RegistracionSocialSinToken.class, 
    					AutenticarUsuarioParametrosMetodoVO.AutenticacionSinToken.class,
    					OnLoginParametrosMetodoVO.OnLoginMobile.class,
    					OnLoginParametrosMetodoVO.OnLoginMobileSinToken.class,
    					ModificarParametrosMetodoVO.ModificacionSinTokenNiUid.class,
    					ObtenerUsuarioParametrosMetodoVO.ObtenerUsuarioSinTokenNiIdUsuarioNiEmail.class,
                        OlvideMiPalabraClaveParametrosMetodoVO.OlvideMiPalabraClaveConChallengeSinToken.class,
                        ObtenerSitioConAtributosParametrosMetodoVO.ObtenerSitioConAtributosSinToken.class
    				}, propertyLabel = "codigo de sitio")
    private String codigoSitio;

    /**
     * Token.
     */
    @NotBlank(groups = { Default.class, OnLoginParametrosMetodoVO.OnLoginMobile.class }, propertyLabel = "token")
    private String token;

    public String getCodigoSitio() {
        return codigoSitio;
    }
    public void setCodigoSitio(String codigoSitio) {
        this.codigoSitio = codigoSitio;
    }

    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns a bare "codigoSitio: X, token: ****" without braces, so subclasses can embed it in
     * their own braces. The token is shown as **** whether it is set or null.
     */
    @Override
    public String toString() {
        return "codigoSitio: " + codigoSitio + ", token: ****";
    }

}

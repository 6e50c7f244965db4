/*
 * Parameters for a social registration: the user, the social ID, the identity provider and an
 * email flag, on top of the site code and token. Validating with RegistracionSocialSinToken
 * requires usuario, gigyaID, proveedorDeIdentidad and the inherited site code, but not the token.
 * Under Default, none of these three local fields is required.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NotBlank;

import java.io.Serializable;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * Parametros de entrada general para el metodo de registrar Social.
 */
public class RegistrarSocialParametrosMetodoVO extends ParametrosMetodoVO implements Serializable {

    /**
     * Usuario.
     */
    @Valid
    @NotNull(groups = { RegistracionSocialSinToken.class })
    private UsuarioVO usuario;

    /**
     * Indica si se debe enviar el mail con la contraseña.
     */
    private Boolean emailRedSocial = true;

    /**
     * Gigya ID
     */
    @NotBlank(groups = { RegistracionSocialSinToken.class }, propertyLabel = "gigya id")
    private String gigyaID;

    /**
     * Proveedor de identidad.
     */
    @NotBlank(groups = { RegistracionSocialSinToken.class }, propertyLabel = "proveedor de identidad")
    private String proveedorDeIdentidad;

    /**
     * Interfaz usada para validar datos específicos de registración social sin token de usuarios desde una aplicación web.
     */
    public interface RegistracionSocialSinToken {}

    public UsuarioVO getUsuario() {
        return usuario;
    }
    public void setUsuario(UsuarioVO usuario) {
        this.usuario = usuario;
    }

    /**
     * Starts as true for each new instance, so the flag is on unless a caller sets it to false. A
     * null passed to the setter is kept as null.
     */
    public Boolean getEmailRedSocial() {
        return emailRedSocial;
    }
    public void setEmailRedSocial(Boolean emailEnviado) {
        this.emailRedSocial = emailEnviado;
    }

    public String getGigyaID() {
        return gigyaID;
    }
    public void setGigyaID(String gigyaID) {
        this.gigyaID = gigyaID;
    }

    public String getProveedorDeIdentidad() {
        return proveedorDeIdentidad;
    }
    public void setProveedorDeIdentidad(String proveedorDeIdentidad) {
        this.proveedorDeIdentidad = proveedorDeIdentidad;
    }

    /**
     * Unlike the plain registration parameters, this includes every field, e.g. "{codigoSitio: S1,
     * token: ****, emailRedSocial: true, gigyaID: G, proveedorDeIdentidad: P, usuario: ...}".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{")
                .append(super.toString())
                .append(", emailRedSocial: ").append(emailRedSocial)
                .append(", gigyaID: ").append(gigyaID)
                .append(", proveedorDeIdentidad: ").append(proveedorDeIdentidad)
                .append(", usuario: ").append(usuario)
                .append("}");
        return sb.toString();
    }

}

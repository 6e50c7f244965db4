package com.jalvilin.pase.modelo.integracion.entidades;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NotBlank;
import com.jalvilin.util.StringUtil;

import java.io.Serializable;

import javax.validation.groups.Default;

/**
 * Parametros de entrada general para el metodo onLogin.
 *
 */
public class OnLoginParametrosMetodoVO extends ParametrosMetodoVO implements Serializable {

    /**
     * JSON con los datos del usuario.
     */
    @NotBlank(groups = {Default.class, OnLoginMobile.class, OnLoginMobileSinToken.class}, propertyLabel = "JSON usuario")
    private String usuarioJSON;

    /**
     * Token obtenido en la activación de la aplicación mobile para la notificación push.
     */
    @NotBlank(groups = {OnLoginMobile.class, OnLoginMobileSinToken.class}, propertyLabel = "token mobile")
    private String mobileToken;

	/**
	 * Secreto de la aplicación mobile que se está usando.
	 */
	@NotBlank(groups = {OnLoginMobile.class, OnLoginMobileSinToken.class}, propertyLabel = "secret mobile")
	private String mobileSecret;

    /**
     * Interfaz usada para validar datos específicos de registracion de usuarios desde una aplicación mobile.
     */
    public interface OnLoginMobile {}

    /**
     * Interfaz usada para validar datos específicos de registracion sin token de usuarios desde una aplicación mobile.
     */
    public interface OnLoginMobileSinToken {}

    /**
     * Under Default, usuarioJSON is required here, and the parent requires codigoSitio and token.
     * OnLoginMobile also requires mobileToken and mobileSecret. OnLoginMobileSinToken requires the
     * same set except token.
     */
    public String getUsuarioJSON() {
        return usuarioJSON;
    }
    public void setUsuarioJSON(String usuarioJSON) {
        this.usuarioJSON = usuarioJSON;
    }

    public String getMobileToken() {
        return mobileToken;
    }
    public void setMobileToken(String mobileToken) {
        this.mobileToken = mobileToken;
    }

	public String getMobileSecret() {
		return mobileSecret;
	}
	public void setMobileSecret(String mobileSecret) {
		this.mobileSecret = mobileSecret;
	}

	@Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The null check keeps truncate from receiving null. A long user JSON is cut to 200 so log
        // lines stay bounded.
        String usuarioJSONTruncado = usuarioJSON != null ? StringUtil.truncate(usuarioJSON, 200) : null;
        sb.append("{")
                .append(super.toString())
                .append(", usuarioJSON: ").append(usuarioJSONTruncado)
                .append(", mobileToken: ").append(mobileToken)
                .append(", mobileSecret: ").append("****")
                .append("}");
        return sb.toString();
    }

}

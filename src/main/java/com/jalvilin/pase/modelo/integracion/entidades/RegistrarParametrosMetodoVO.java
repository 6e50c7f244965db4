/*
 * Registration request parameters: a user, a challenge and a direct-activation flag, on top of the
 * site code and token. The user and challenge are required only in the
 * RegistracionConChallengeSinToken group, which also requires the inherited site code but not the
 * token.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NotBlank;

import java.io.Serializable;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * Parametros de entrada general para el metodo de registrar usuario
 */
public class RegistrarParametrosMetodoVO extends ParametrosMetodoVO implements Serializable {

    @Valid
    @NotNull(groups = { RegistracionConChallengeSinToken.class })
    private UsuarioVO usuario;

    /**
     * Challenge.
     */
    @NotBlank(groups = { RegistracionConChallengeSinToken.class }, propertyLabel = "challenge")
    private String challenge;

    /**
     * Activacion directa.
     */
    private Boolean activacionDirecta;

    // Interfaz usada para el grouping de validaciones.
    public interface RegistracionConChallengeSinToken {}

    public UsuarioVO getUsuario() {
        return usuario;
    }
    public void setUsuario(UsuarioVO usuario) {
        this.usuario = usuario;
    }

    public String getChallenge() {
        return challenge;
    }
    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public Boolean getActivacionDirecta() {
        return activacionDirecta;
    }
    public void setActivacionDirecta(Boolean activacionDirecta) {
        this.activacionDirecta = activacionDirecta;
    }

	/**
	 * Prints the parent text and the user's own toString; challenge and activacionDirecta are left
	 * out.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{")
        	.append(super.toString())
        	.append(", usuario: ").append(usuario)
        	.append("}");
        return sb.toString();
	}

}

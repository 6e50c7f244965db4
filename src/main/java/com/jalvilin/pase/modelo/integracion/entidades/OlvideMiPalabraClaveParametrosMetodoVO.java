/*
 * Carries the challenge and the e-mail of a forgotten-password request. Both rules apply only when
 * OlvideMiPalabraClaveConChallengeSinToken is among the groups being validated.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.InternetEmail;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NotBlank;

import java.io.Serializable;

/**
 * Parametros de entrada para el metodo olvideMiPalabraClave (con challenge y sin token).
 */
public class OlvideMiPalabraClaveParametrosMetodoVO extends ParametrosMetodoVO implements Serializable {

    /**
     * Changing this number makes instances serialized earlier unreadable by Java serialization.
     */
    private static final long serialVersionUID = 1L;

    // Interfaz usada para el grouping de validaciones.
    public interface OlvideMiPalabraClaveConChallengeSinToken {}

    @NotBlank(groups = { OlvideMiPalabraClaveConChallengeSinToken.class }, propertyLabel = "challenge")
    private String challenge;

    /**
     * InternetEmail lets null and "" through, so NotBlank is what makes the e-mail required; with
     * both, a non-blank value must also match the address pattern.
     */
    @NotBlank(groups = { OlvideMiPalabraClaveConChallengeSinToken.class }, propertyLabel = "e-mail")
    @InternetEmail(groups = { OlvideMiPalabraClaveConChallengeSinToken.class })
    private String email;

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        // Prints the parent's fields and the e-mail, but not the challenge.
        return "{" + super.toString() + ", email: " + email + "}";
    }
}

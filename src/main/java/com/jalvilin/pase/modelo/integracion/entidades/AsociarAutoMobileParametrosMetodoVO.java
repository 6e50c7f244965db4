/*
 * Carries the e-mail and Gigya id for an association request as a serializable bean checked by
 * validation annotations. Both fields must be non-blank, and the e-mail must also pass the
 * InternetEmail check. Unlike the sibling parameter classes, it does not extend
 * ParametrosMetodoVO, so it carries none of those shared fields.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.InternetEmail;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NotBlank;

import java.io.Serializable;

public class AsociarAutoMobileParametrosMetodoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @InternetEmail
    @NotBlank(propertyLabel="e-mail")
    private String email;

    @NotBlank(propertyLabel="gigyaId")
    private String gigyaID;

    public AsociarAutoMobileParametrosMetodoVO() {
        super();

    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGigyaID() {
        return gigyaID;
    }

    public void setGigyaID(String gigyaID) {
        this.gigyaID = gigyaID;
    }


}

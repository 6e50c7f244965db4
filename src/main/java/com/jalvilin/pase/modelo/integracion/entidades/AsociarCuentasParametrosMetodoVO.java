/*
 * Carries account-association parameters on top of the shared ParametrosMetodoVO fields: an
 * e-mail, a pass-phrase and a Gigya id. The e-mail and Gigya id are constrained in both the
 * Default and AsociacionSinToken validation groups. The pass-phrase has no constraint.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.InternetEmail;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NotBlank;

import java.io.Serializable;

import javax.validation.groups.Default;

public class AsociarCuentasParametrosMetodoVO extends ParametrosMetodoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Listing both groups means a validation run for either Default or AsociacionSinToken checks
	 * the e-mail for blankness and format.
	 */
	@NotBlank(groups={Default.class, AsociacionSinToken.class}, propertyLabel="e-mail")
	@InternetEmail(groups={Default.class, AsociacionSinToken.class})
	private String email;
	
	/**
	 * Carries no constraint in any group, so a null or empty pass-phrase passes validation here.
	 */
	private String palabraClave;
	
    @NotBlank(groups={Default.class, AsociacionSinToken.class}, propertyLabel="gigyaId")
	private String gigyaID;
	
	public AsociarCuentasParametrosMetodoVO() {
		super();
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPalabraClave() {
		return palabraClave;
	}

	public void setPalabraClave(String palabraClave) {
		this.palabraClave = palabraClave;
	}

    public void setGigyaID(String gigyaID) {
        this.gigyaID = gigyaID;
    }

    public String getGigyaID() {
        return this.gigyaID;
    }
    
    
    @Override
    public String toString() {
        // The pass-phrase always prints as asterisks, whatever its value, including null. The
        // e-mail and Gigya id print as they are, with null shown as the text null.
        return "{" + super.toString() + ", email: " + email + " palabraClave: ******" + " gigyaID: " + gigyaID + "}";
    }

    //------------------------------------------------------------
    //Group Para Validación
	//------------------------------------------------------------
	public interface AsociacionSinToken{}
    
}

package com.jalvilin.pase.modelo.integracion.entidades;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.InternetEmail;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NotBlank;

import java.io.Serializable;

import javax.validation.constraints.Size;

/**
 * Login credentials. Which constraints apply depends on the validation group in use:
 * Autenticacion, Social, General or AutenticacionSinToken.
 */
public class Login implements Serializable {

	private static final long serialVersionUID = 1L;

    /**
     * Interfaz usada para validar los datos cuando el usuario se autentica con "e-mail" y "contraseña".
     */
    public interface Autenticacion {}

    /**
     * Interfaz usada para validar los datos cuando el usuario se autentica con una red social.
     */
    public interface Social {}

    /**
     * Interfaz usada para validar los datos cuando se realiza el registro del usuario vía "e-mail" y "contraseña".
     */
    public interface General {}

    /**
     * E-mail.
     */
    @InternetEmail(groups = { Autenticacion.class, AutenticarUsuarioParametrosMetodoVO.AutenticacionSinToken.class, General.class, Social.class })
    @NotBlank(groups = { Autenticacion.class, AutenticarUsuarioParametrosMetodoVO.AutenticacionSinToken.class, General.class, Social.class }, propertyLabel = "e-mail")
    private String email;

    /**
     * Palabra clave.
     */
    @NotBlank(groups = { Autenticacion.class, AutenticarUsuarioParametrosMetodoVO.AutenticacionSinToken.class, General.class, Social.class }, propertyLabel = "contraseña")
    @Size(groups = { General.class, Social.class }, min = 6, max = 200, message = "La longitud del campo debe ser de entre 6 y 200 caracteres.")
    private String palabraClave;

    /**
     * ID de Gigya, obtenido luego de un login por Red Social.
     */
    @org.hibernate.validator.constraints.NotBlank(groups = Social.class)
    private String gigyaID;

	/**
	 * The password is masked so the string can go to logs; email and gigyaID are printed as they
	 * are.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{")
				.append("email: ").append(email)
				.append(" palabraClave: ******")
				.append(" gigyaID: ").append(gigyaID)
        		.append("}");
		return sb.toString();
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
        return gigyaID;
    }

}

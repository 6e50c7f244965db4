package com.jalvilin.pase.modelo.integracion.entidades;

import java.io.Serializable;

import javax.validation.constraints.Digits;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

/**
 * Under Default, idUsuario must be present, at least 1 and no more than 9 integer digits, so 1 to
 * 999999999. The parent also requires codigoSitio and token.
 */
public class ReenviarMailActivacionVO extends ParametrosMetodoVO implements Serializable {

    /**
     * ID uid del usuario.
     */
    @NotNull
    @Digits(integer=9, fraction=0)
    @Min(value=1)
    private Long idUsuario;

    /**
     * codigo del sitio con el que se registro el usuario.
     */
    private String codigoSitioUsuario;

    /**
	 * Get ID uid del usuario
	 * 
	 * @return Long
	 */
    public Long getIdUsuario() {
        return idUsuario;
    }

    /**
     * Set ID uid del usuario
     * 
     * @param aIdUsuario
     */
    public void setIdUsuario(Long aIdUsuario) {
        idUsuario = aIdUsuario;
    }

    /**
	 * Get codigo del sitio con el que el usuario se registro.
	 * 
	 * @return String
	 */
    public String getCodigoSitioUsuario() {
        return codigoSitioUsuario;
    }

    /**
     * Set codigo del sitio con el que el usuario se registro.
     * 
     * @param codigoSitioUsuario
     */
    public void setCodigoSitioUsuario(String codigoSitioUsuario) {
        this.codigoSitioUsuario = codigoSitioUsuario;
    }

	@Override
	public String toString() {
		// codigoSitioUsuario is not included in the output.
		StringBuilder sb = new StringBuilder();
		sb.append("{")
				.append(super.toString())
				.append(", idUsuario: ").append(idUsuario)
				.append("}");
		return sb.toString();
	}

}

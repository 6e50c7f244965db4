/*
 * Carries parameters for sending a free-form mail to one user for a campaign. It requires a
 * positive user id of at most 9 digits and a non-blank campaign id string, on top of the shared
 * ParametrosMetodoVO fields.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NotBlank;

import java.io.Serializable;

import javax.validation.constraints.Digits;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

public class EnviarMailLibreParametrosMetodoVO extends ParametrosMetodoVO implements Serializable {

    public EnviarMailLibreParametrosMetodoVO() {
        super();
    }

    @Digits(integer = 9, fraction = 0)
    @Min(1)
    @NotNull
    private Long idUsuario;

    @NotBlank(propertyLabel="id de campaña")
    private String campaniaId;

    public Long getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Long idUsuario) {
        this.idUsuario = idUsuario;
    }    

    public String getCampaniaId() {
        return campaniaId;
    }

    public void setCampaniaId(String campaniaId) {
        this.campaniaId = campaniaId;
    }

    
    @Override
    public String toString() {
        // Neither id is masked; both print as they are, with null shown as the text null.
        return "{" + super.toString() + ", idUsuario: " + idUsuario+ ", campaniaId: " + campaniaId + "}";
    }    

}

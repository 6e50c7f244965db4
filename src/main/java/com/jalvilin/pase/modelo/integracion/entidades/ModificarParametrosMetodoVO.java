package com.jalvilin.pase.modelo.integracion.entidades;

import java.io.Serializable;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * Parametros de entrada para el metodo modificar (sin token ni uid en el grupo movil).
 */
public class ModificarParametrosMetodoVO extends ParametrosMetodoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    // Interfaz usada para el grouping de validaciones.
    public interface ModificacionSinTokenNiUid {}

    /**
     * Los datos a cambiar del usuario de la sesion; el e-mail no cambia.
     */
    @Valid
    @NotNull(groups = { ModificacionSinTokenNiUid.class })
    private UsuarioVO usuario;

    public UsuarioVO getUsuario() {
        return usuario;
    }

    public void setUsuario(UsuarioVO usuario) {
        this.usuario = usuario;
    }
}

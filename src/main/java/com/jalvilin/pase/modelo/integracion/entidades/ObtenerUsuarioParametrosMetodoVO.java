package com.jalvilin.pase.modelo.integracion.entidades;

import java.io.Serializable;
import java.util.Set;

/**
 * Parametros de entrada para el metodo obtener (sin token, id de usuario ni e-mail en el grupo movil).
 */
public class ObtenerUsuarioParametrosMetodoVO extends ParametrosMetodoVO implements Serializable {

    private static final long serialVersionUID = 1L;

    // Interfaz usada para el grouping de validaciones.
    public interface ObtenerUsuarioSinTokenNiIdUsuarioNiEmail {}

    /**
     * Los codigos de los atributos del usuario a devolver.
     */
    private Set<String> atributoSet;

    public Set<String> getAtributoSet() {
        return atributoSet;
    }

    public void setAtributoSet(Set<String> atributoSet) {
        this.atributoSet = atributoSet;
    }
}

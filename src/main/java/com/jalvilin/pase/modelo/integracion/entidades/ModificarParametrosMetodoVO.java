package com.jalvilin.pase.modelo.integracion.entidades;

import java.io.Serializable;

/**
 * Parametros de entrada para el metodo modificar (sin token ni uid en el grupo movil).
 */
public class ModificarParametrosMetodoVO extends ParametrosMetodoVO implements Serializable {

    // Interfaz usada para el grouping de validaciones.
    public interface ModificacionSinTokenNiUid {}

}

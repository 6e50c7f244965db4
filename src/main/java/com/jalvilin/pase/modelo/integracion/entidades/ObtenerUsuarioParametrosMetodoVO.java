package com.jalvilin.pase.modelo.integracion.entidades;

import java.io.Serializable;

/**
 * Parametros de entrada para el metodo obtener (sin token, id de usuario ni e-mail en el grupo movil).
 */
public class ObtenerUsuarioParametrosMetodoVO extends ParametrosMetodoVO implements Serializable {

    // Interfaz usada para el grouping de validaciones.
    public interface ObtenerUsuarioSinTokenNiIdUsuarioNiEmail {}

}

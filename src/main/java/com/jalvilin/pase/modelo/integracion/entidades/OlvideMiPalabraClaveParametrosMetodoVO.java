package com.jalvilin.pase.modelo.integracion.entidades;

import java.io.Serializable;

/**
 * Parametros de entrada para el metodo olvideMiPalabraClave (con challenge y sin token).
 */
public class OlvideMiPalabraClaveParametrosMetodoVO extends ParametrosMetodoVO implements Serializable {

    // Interfaz usada para el grouping de validaciones.
    public interface OlvideMiPalabraClaveConChallengeSinToken {}

}

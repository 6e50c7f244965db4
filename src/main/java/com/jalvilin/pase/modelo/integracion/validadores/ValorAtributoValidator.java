package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.entidades.api.Atributo;
import com.jalvilin.pase.modelo.integracion.validadores.api.PaseGeneralValidator;

/**
 * Valida los valores de un atributo segun su tipo.
 *
 */
public class ValorAtributoValidator extends PaseGeneralValidator<Atributo, String> {

}

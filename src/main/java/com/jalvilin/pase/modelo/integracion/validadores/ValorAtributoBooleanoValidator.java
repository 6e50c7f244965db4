/*
 * Spring PaseValidator for boolean Atributo values, picked by isValidable for the BOOLEANO type.
 * validar throws a PaseValidacionException holding one PaseErrorHelper error unless the value is
 * "true" or "false" in any letter case.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.entidades.api.Atributo;
import com.jalvilin.pase.modelo.integracion.enumerados.TipoAtributoEnum;
import com.jalvilin.pase.modelo.integracion.excepciones.PaseValidacionException;
import com.jalvilin.pase.modelo.integracion.util.PaseErrorHelper;
import com.jalvilin.pase.modelo.integracion.validadores.api.PaseValidator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Valida el valor contra un atributo del tipo booleano.
 * El valor solo puede ser "true" o "false" (sin distinguir mayusculas).
 *
 */
@Component
public class ValorAtributoBooleanoValidator implements PaseValidator<Atributo, String> {

	@Autowired
	private PaseErrorHelper paseErrorHelper;
	
	private final Logger logger = LoggerFactory.getLogger(ValorAtributoBooleanoValidator.class);
	
	public ValorAtributoBooleanoValidator() {
		logger.info("ValorAtributoBooleanoValidator()");
	}
	
	public void validar(Atributo atributo, String valor) throws PaseValidacionException {
		
		// Unlike the other attribute validators, null and empty values are rejected here, because
		// equalsIgnoreCase returns false for null and for "". "TRUE" and "False" pass, while "1"
		// and "yes" fail.
		if (!Boolean.TRUE.toString().equalsIgnoreCase(valor) && !Boolean.FALSE.toString().equalsIgnoreCase(valor)) {
			PaseValidacionException e = new PaseValidacionException();
			e.getPaseErrorList().add(paseErrorHelper.getPaseError(atributo.getCodigo(), "El valor del atributo " + atributo.getNombre() + " es inválido ", valor));
			throw e;
		}
		
	}
	
	public boolean isValidable(Atributo atributo) {
		return TipoAtributoEnum.BOOLEANO.equals(atributo.getTipoAtributo());
	}
	
}

/*
 * Spring PaseValidator that checks a string value against an alphanumeric Atributo; isValidable
 * picks it for the ALFANUMERICO type. Empty values pass. Otherwise a non-empty regular expression
 * on the attribute takes precedence and must match the whole value, and only when there is none is
 * the optional maximum length enforced. If neither is set, any value passes. Each failure throws a
 * PaseValidacionException carrying one error that PaseErrorHelper builds from the attribute code,
 * a message and the rejected value.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.entidades.api.Atributo;
import com.jalvilin.pase.modelo.integracion.enumerados.TipoAtributoEnum;
import com.jalvilin.pase.modelo.integracion.excepciones.PaseValidacionException;
import com.jalvilin.pase.modelo.integracion.util.PaseErrorHelper;
import com.jalvilin.pase.modelo.integracion.validadores.api.PaseValidator;
import com.jalvilin.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Valida el valor contra un atributo del tipo alfanumerico
 *
 */
@Component
public class ValorAtributoAlfanumericoValidator implements PaseValidator<Atributo, String> {

	@Autowired
	private PaseErrorHelper paseErrorHelper;
	
	private final Logger logger = LoggerFactory.getLogger(ValorAtributoAlfanumericoValidator.class);
	
	public ValorAtributoAlfanumericoValidator() {
		logger.info("ValorAtributoAlfanumericoValidator()");
	}
	
	public void validar(Atributo atributo, String valor) throws PaseValidacionException {
		
		if (StringUtil.isNullOrEmpty(valor)) {
			// Un valor vacio es aceptado
			return;
		}
		
		if (!StringUtil.isNullOrEmpty(atributo.getAlfanumericoExpresionRegular())) {
			
			// Se toma como prioridad una expresión regular en lugar de una longitud maxima.
			Pattern pattern = Pattern.compile(atributo.getAlfanumericoExpresionRegular());
			// The pattern is compiled on every call. A malformed expression in the attribute
			// surfaces as a PatternSyntaxException from compile, not as a validation error.
			Matcher matcher = pattern.matcher(valor);
			
			// matches() needs the entire value to fit, so "[A-Z]{3}" accepts "ABC" but rejects
			// "ABCD".
			if (!matcher.matches()) {
				
				PaseValidacionException e = new PaseValidacionException();
				e.getPaseErrorList().add(paseErrorHelper.getPaseError(atributo.getCodigo(), "El formato del atributo " + atributo.getNombre() + " no es válido", valor));
				throw e;
			}
			
		} else if (atributo.getAlfanumericoLongitudMaxima()!=null) {
			
			// Si utilizamos una longitud maxima
			if (valor.length()>atributo.getAlfanumericoLongitudMaxima().intValue()) {
				// Reached when the length exceeds the maximum: with a maximum of 10, 11 characters
				// fail and exactly 10 pass.
				PaseValidacionException e = new PaseValidacionException();
				e.getPaseErrorList().add(paseErrorHelper.getPaseError(atributo.getCodigo(), "La longitud del atributo " + atributo.getNombre() + " no debe exeder los " + atributo.getAlfanumericoLongitudMaxima()+ " caracteres", valor));
				throw e;
			}
			
		}
		
	}
	
	public boolean isValidable(Atributo atributo) {
		return TipoAtributoEnum.ALFANUMERICO.equals(atributo.getTipoAtributo());
	}
	
}

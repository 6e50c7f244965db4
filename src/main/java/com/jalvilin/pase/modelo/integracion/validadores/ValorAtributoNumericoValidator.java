/*
 * Spring PaseValidator for numeric Atributo values, checked in two stages. First the value must
 * fully match the regular expression given at construction. Then NumberFormat parses it so it can
 * be compared with the attribute's optional minimum and maximum. Null or empty values pass, and
 * each failure throws a PaseValidacionException with a single PaseErrorHelper error.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.entidades.api.Atributo;
import com.jalvilin.pase.modelo.integracion.enumerados.TipoAtributoEnum;
import com.jalvilin.pase.modelo.integracion.excepciones.PaseValidacionException;
import com.jalvilin.pase.modelo.integracion.util.PaseErrorHelper;
import com.jalvilin.pase.modelo.integracion.validadores.api.PaseValidator;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ValorAtributoNumericoValidator implements PaseValidator<Atributo, String> {

	@Autowired
	private PaseErrorHelper paseErrorHelper; 
	
	private final Logger logger = LoggerFactory.getLogger(ValorAtributoNumericoValidator.class);
	
	/**
	 * Compiled once in the constructor and reused by every validar call.
	 */
	private Pattern pattern;
	
	/**
	 * @param expresionRegular expresión regular para analizar el numero
	 */
	public ValorAtributoNumericoValidator(String expresionRegular) {
		logger.info("ValorAtributoNumericoValidator(" + expresionRegular + ")");
		pattern = Pattern.compile(expresionRegular); 
	}
	
	public void validar(Atributo atributo, String valor) throws PaseValidacionException {
		
		if (valor==null || "".equals(valor)) {
			// Un valor vacio es aceptado
			return;
		}

		Matcher matcher = pattern.matcher(valor);
		
		if (!matcher.matches()) {
			
			PaseValidacionException e = new PaseValidacionException();
			e.getPaseErrorList().add(paseErrorHelper.getPaseError(atributo.getCodigo(), "El formato del atributo " + atributo.getNombre() + " no es válido", valor));
			throw e;
		}

		// getInstance uses the JVM default locale, so the decimal and grouping separators it reads
		// depend on that locale; a value must satisfy both the regex and this parser.
		NumberFormat nf = NumberFormat.getInstance();
		Number parsedNumber;
		try {
			// parse reads the longest leading number and ignores any trailing text. The earlier
			// full-string match is what rejects trailing characters; in an English locale
			// "1,234.5" parses as 1234.5.
			parsedNumber = nf.parse(valor);
		} catch (ParseException e) {
			PaseValidacionException pe = new PaseValidacionException();
			pe.getPaseErrorList().add(paseErrorHelper.getPaseError(atributo.getCodigo(), "El formato del atributo " + atributo.getNombre() + " no es válido", valor));
			throw pe;
		}
		
		// Bounds are compared as doubles and are inclusive: with a minimum of 0, "0" passes and
		// "-1" fails.
		double numero = parsedNumber.doubleValue();
		
		if (atributo.getNumericoMinimo()!=null && numero<atributo.getNumericoMinimo()) {
			PaseValidacionException e = new PaseValidacionException();
			e.getPaseErrorList().add(paseErrorHelper.getPaseError(atributo.getCodigo(), "El valor del atributo " + atributo.getNombre() + " no debe ser menor que " + atributo.getNumericoMinimo(), valor));
			throw e;
		}
		
		if (atributo.getNumericoMaximo()!=null && numero>atributo.getNumericoMaximo()) {
			PaseValidacionException e = new PaseValidacionException();
			e.getPaseErrorList().add(paseErrorHelper.getPaseError(atributo.getCodigo(), "El valor del atributo " + atributo.getNombre() + " no debe ser mayor que " + atributo.getNumericoMaximo(), valor));
			throw e;
		}
		
	}
	
	public boolean isValidable(Atributo atributo) {
		return TipoAtributoEnum.NUMERICO.equals(atributo.getTipoAtributo());
	}
	
}

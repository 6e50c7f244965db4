/*
 * Spring PaseValidator for timestamp Atributo values. The value is parsed with the date format
 * given at construction, then checked against the attribute's optional minimum and maximum
 * timestamps. Null or empty values pass, while an unparsable or out-of-range value throws a
 * PaseValidacionException carrying a single PaseErrorHelper error.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.entidades.api.Atributo;
import com.jalvilin.pase.modelo.integracion.enumerados.TipoAtributoEnum;
import com.jalvilin.pase.modelo.integracion.excepciones.PaseValidacionException;
import com.jalvilin.pase.modelo.integracion.util.PaseErrorHelper;
import com.jalvilin.pase.modelo.integracion.validadores.api.PaseValidator;
import com.jalvilin.util.DateUtil;
import com.jalvilin.util.InvalidDateException;

import java.sql.Timestamp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ValorAtributoTimestampValidator implements PaseValidator<Atributo, String> {

	@Autowired
	private PaseErrorHelper paseErrorHelper; 
	
	private final Logger logger = LoggerFactory.getLogger(ValorAtributoTimestampValidator.class);

	/**
	 * Date pattern handed unchanged to DateUtil.stringToDate on every call; it stays fixed for the
	 * life of the bean.
	 */
	private String formato; 
	
	/**
	 * @param formato de la fecha para convertir el string a Timestamp
	 */
	public ValorAtributoTimestampValidator(String formato) {
		logger.info("ValorAtributoTimestampValidator(" + formato + ")");
		this.formato = formato;
	}
	
	/**
	 * Null or empty values are accepted without further checks.
	 */
	public void validar(Atributo atributo, String valor) throws PaseValidacionException {
		
		if (valor == null || valor.isEmpty()) {
			return;
		}
		
		Timestamp timestamp;
		
		try {
			// The parsed Date becomes a Timestamp through its millisecond value so it can be
			// compared with the attribute's bounds. An InvalidDateException is turned into the
			// validation error.
			timestamp = new Timestamp(DateUtil.stringToDate(valor, formato, true).getTime());
		} catch (InvalidDateException e) {
			PaseValidacionException pe = new PaseValidacionException();
			pe.getPaseErrorList().add(paseErrorHelper.getPaseError(atributo.getCodigo(), "El valor del atributo " + atributo.getNombre() + " no es válido", valor));
			throw pe;
		}
		
		// before and after are strict, so a value exactly equal to the minimum or the maximum
		// passes.
		if (atributo.getTimestampMinimo()!=null && timestamp.before(atributo.getTimestampMinimo())) {
			PaseValidacionException e = new PaseValidacionException();
			e.getPaseErrorList().add(paseErrorHelper.getPaseError(atributo.getCodigo(), "El valor del atributo " + atributo.getNombre() + " no debe ser menor que " + atributo.getTimestampMinimo(), valor));
			throw e;
		}
		
		if (atributo.getTimestampMaximo()!=null && timestamp.after(atributo.getTimestampMaximo())) {
			PaseValidacionException e = new PaseValidacionException();
			e.getPaseErrorList().add(paseErrorHelper.getPaseError(atributo.getCodigo(), "El valor del atributo " + atributo.getNombre() + " no debe ser mayor que " + atributo.getTimestampMaximo(), valor));
			throw e;
		}
		
	}
	
	/**
	 * Ties this validator to the TIMESTAMP attribute type; the other attribute validators do the
	 * same for their own types.
	 */
	public boolean isValidable(Atributo atributo) {
		return TipoAtributoEnum.TIMESTAMP.equals(atributo.getTipoAtributo());
	}
	
}

/*
 * Accepts a string when it is null, empty, or a decimal number not greater than the annotation's
 * limit, which initialize parses once into a BigDecimal.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.DecimalMaxWithEmpty;

import java.math.BigDecimal;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class DecimalMaxWithEmptyValidatorForString implements
ConstraintValidator<DecimalMaxWithEmpty, String> {
	
	private BigDecimal maxValue;

	/**
	 * @inheritDoc
	 */
	@Override
	public void initialize(DecimalMaxWithEmpty annotation) {

		try {
	
			this.maxValue = new BigDecimal( annotation.value() );
			
		}
		catch ( NumberFormatException nfe ) {
		
			// A limit that BigDecimal cannot parse stops the validator at initialize instead of
			// failing each value.
			throw new IllegalArgumentException( annotation.value() + " does not represent a valid BigDecimal format", nfe );
		}
	}

	/**
	 * @inheritDoc
	 * @see javax.validation.ConstraintValidator#isValid(Object, javax.validation.ConstraintValidatorContext)
	 */
	public boolean isValid(String cadena, ConstraintValidatorContext constraintValidatorContext) {

		if ( cadena == null )

			return true;
		
		if ("".equals(cadena)) 
			return true;			

		else {
			try {
				
				BigDecimal dec = new BigDecimal( cadena );
				// compareTo ignores scale, so with limit "10" the value "10.00" passes and "10.01"
				// fails.
				return dec.compareTo( maxValue ) == 1 ? false : true;
			}
			catch ( NumberFormatException nfe ) {
		
				// Text that BigDecimal rejects, such as "abc" or " 5" with a leading space, fails.
				return false;
			}
		}
	}

}

/*
 * Bean Validation check that a String is not blank and mixes letter cases. It needs at least one
 * lowercase and one uppercase letter, where Spanish accented vowels, ü and ñ also count.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.util.ValidationHelper;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.PalabraClave;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.springframework.beans.factory.annotation.Autowired;

public class PalabraClaveValidator implements ConstraintValidator<PalabraClave, String> {
	
	@Autowired
	private ValidationHelper validationHelper;
	
    public void initialize(PalabraClave constraint) {
    }

	public boolean isValid(String value, ConstraintValidatorContext constraintValidatorContext) {
    	
    	// Blank values fail here, unlike PalabraClaveValidateIfNotEmptyValidator, which lets empty
    	// values pass.
    	if (getValidationHelper().isBlank(value)) {
    		return false;
    	}
    	
    	boolean valido = true;
    	// matches() must cover the whole string, so the surrounding .* let the letter sit
    	// anywhere; "abcD" passes, but "abcd" fails the next test.
    	valido = valido && value.matches(".*[a-záéíóúüñ].*"); // tiene al menos una minuscula
    	valido = valido && value.matches(".*[A-ZÁÉÍÓÚÜÑ].*");   // tiene al menos una mayuscula
 
    	return valido;
    }
    
    private ValidationHelper getValidationHelper() {
    	if (validationHelper==null) {
    		validationHelper = ValidationHelper.getInstance();
    	}
    	return validationHelper;
    }

}

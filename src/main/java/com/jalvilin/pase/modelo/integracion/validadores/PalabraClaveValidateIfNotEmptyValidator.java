/*
 * Bean Validation length check for a String. Empty values pass; any other value must be between 6
 * and 200 characters long, both limits included. The ValidationHelper comes from injection or,
 * failing that, lazily from getInstance().
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.util.ValidationHelper;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.PalabraClaveValidateIfNotEmpty;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Valida que la palabra clave tenga entre 6 y 200 caracteres.
 * No valida el valor si es nulo o vacio.
 */
@Component
public class PalabraClaveValidateIfNotEmptyValidator implements ConstraintValidator<PalabraClaveValidateIfNotEmpty, String> {
	
	@Autowired
	private ValidationHelper validationHelper;
	
    public void initialize(PalabraClaveValidateIfNotEmpty constraint) {
    }

	public boolean isValid(String value, ConstraintValidatorContext constraintValidatorContext) {
		
    	// The helper's isEmpty must also cover null, since length() is called right after it.
    	if (getValidationHelper().isEmpty(value)) {
    		return true;
    	}
    	
    	// Both limits are inclusive: 6 and 200 characters pass, while 5 or 201 fail.
    	if (value.length()<6 || value.length()>200) {
    		return false;
    	}

    	return true;
    }
    
    private ValidationHelper getValidationHelper() {
    	if (validationHelper==null) {
    		validationHelper = ValidationHelper.getInstance();
    	}
    	return validationHelper;
    }

}

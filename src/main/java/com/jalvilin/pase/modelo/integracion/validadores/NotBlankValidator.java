/*
 * Bean Validation check that a String is not blank, with the blank test delegated to
 * ValidationHelper. The helper arrives by field injection when the container wires this validator,
 * and otherwise is fetched lazily from ValidationHelper.getInstance().
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.util.ValidationHelper;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NotBlank;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.springframework.beans.factory.annotation.Autowired;

public class NotBlankValidator implements ConstraintValidator<NotBlank, String> {
	
	@Autowired
	private ValidationHelper validationHelper;
	
    public void initialize(NotBlank notBlank) {
    }

	public boolean isValid(String value, ConstraintValidatorContext constraintValidatorContext) {
    	return !getValidationHelper().isBlank(value);
    }
	
    /**
     * Falls back to the shared instance whenever nothing injected the field, so isValid works in
     * either case.
     */
    private ValidationHelper getValidationHelper() {
    	if (validationHelper==null) {
    		validationHelper = ValidationHelper.getInstance();
    	}
    	return validationHelper;
    }

}

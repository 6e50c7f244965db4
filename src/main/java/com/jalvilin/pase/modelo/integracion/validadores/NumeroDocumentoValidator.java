/*
 * Bean Validation class-level check on a UsuarioVO that the document number's characters fit its
 * document type. Passport numbers may hold ASCII letters and digits, and every other type only
 * digits. Missing fields or an unrecognised type pass, so those cases are left to other
 * constraints. On failure the default message is replaced by a type-specific one attached to the
 * numeroDocumento property.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;
import com.jalvilin.pase.modelo.integracion.enumerados.TipoDocumentoEnum;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NumeroDocumento;
import com.jalvilin.util.StringUtil;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class NumeroDocumentoValidator implements ConstraintValidator<NumeroDocumento, UsuarioVO> {

    public void initialize(NumeroDocumento constraint) {
    }

    public boolean isValid(UsuarioVO value, ConstraintValidatorContext constraintValidatorContext) {
    	
    	String tipoDocumento = value.getTipoDocumento();
    	String numeroDocumento = value.getNumeroDocumento();
    	
    	// The UsuarioVO itself must not be null, since it is dereferenced before any check; only
    	// its two fields may be null or empty, and either one being so ends the check with a pass.
    	if (StringUtil.isNullOrEmpty(numeroDocumento) || StringUtil.isNullOrEmpty(tipoDocumento)) {
    		// En la validacion del numero de documento se asume que estos
    		// campos no son vacios/nulos
    		return true;
    	}

    	TipoDocumentoEnum tipoDocumentoEnum;
		try {
			// An IllegalArgumentException from getEnum is treated as a pass rather than a
			// violation.
			tipoDocumentoEnum = TipoDocumentoEnum.getEnum(value.getTipoDocumento());
		} catch (IllegalArgumentException e) {
    		return true;
		}
		
		if (tipoDocumentoEnum.equals(TipoDocumentoEnum.PASAPORTE)) {
    		
			if (numeroDocumento.matches("[0-9a-zA-Z]+")) { // Pasaporte
				return true;
			} else {
				addConstraintViolation(constraintValidatorContext, tipoDocumentoEnum);
				return false;
			}
    		
    	} else {
    		
    		// For example, "12345678" passes, while "12.345.678" fails because of the dots.
    		if (numeroDocumento.matches("[0-9]+")) { // DNI, Cedula o cualquier otro que no sea pasaporte
    			return true;
    		} else {
    			addConstraintViolation(constraintValidatorContext, tipoDocumentoEnum);
    			return false;
    		}
    		
    	}
    	
    }

	private void addConstraintViolation(ConstraintValidatorContext constraintValidatorContext, TipoDocumentoEnum tipoDocumentoEnum) {
		// Disabling the default violation leaves only the type-specific message built below.
		constraintValidatorContext.disableDefaultConstraintViolation();
		
		if (tipoDocumentoEnum.equals(TipoDocumentoEnum.PASAPORTE)) {
			constraintValidatorContext.buildConstraintViolationWithTemplate("Número de documento no válido (un pasaporte sólo puede contener dígitos y letras)")
				.addNode("numeroDocumento")
				.addConstraintViolation();
		} else {
			constraintValidatorContext.buildConstraintViolationWithTemplate("Número de documento no válido (sólo puede contener dígitos)")
			.addNode("numeroDocumento")
			.addConstraintViolation();
		}
	}
    
}

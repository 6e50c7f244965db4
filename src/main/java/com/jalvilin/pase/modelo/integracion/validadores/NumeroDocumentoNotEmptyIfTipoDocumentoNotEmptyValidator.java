package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.NumeroDocumentoNotEmptyIfTipoDocumentoNotEmpty;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class NumeroDocumentoNotEmptyIfTipoDocumentoNotEmptyValidator implements ConstraintValidator<NumeroDocumentoNotEmptyIfTipoDocumentoNotEmpty, UsuarioVO> {

    public void initialize(NumeroDocumentoNotEmptyIfTipoDocumentoNotEmpty constraint) {
    }

    /**
     * Reads both fields without a null check, so value must be a UsuarioVO. Any non-empty number
     * passes here, whatever its format.
     */
    public boolean isValid(UsuarioVO value, ConstraintValidatorContext constraintValidatorContext) {
    	
    	// A null number with an empty tipo "" fails too, because this branch treats only a null
    	// tipo as absent.
    	if (value.getNumeroDocumento()==null) {
    		if (value.getTipoDocumento()==null) {
    			// Ambos campos son nulos. Esto es valido a los fines de esta validacion.
    			return true; 
    		} else {
    			// El tipo de documento se seteó pero el numero no.
    			addConstraintViolation(constraintValidatorContext);
    			return false;
    		}
    	} else if (value.getNumeroDocumento().length()==0 && (value.getTipoDocumento()!=null && value.getTipoDocumento().length()!=0)) {
			// Si se seteó el tipo de documento debe haber un número
			addConstraintViolation(constraintValidatorContext);
			return false;
		} else {
			return true;
		}
    }

	private void addConstraintViolation(ConstraintValidatorContext constraintValidatorContext) {
		// Replaces the annotation's default violation so that only one is reported, bound to
		// numeroDocumento.
		constraintValidatorContext.disableDefaultConstraintViolation();
		constraintValidatorContext.buildConstraintViolationWithTemplate("{NumeroDocumentoNotEmptyIfTipoDocumentoNotEmpty.message}")
								  .addNode("numeroDocumento")
								  .addConstraintViolation();
	}

}

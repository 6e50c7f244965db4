package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;
import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.TipoDocumentoNotEmptyIfNumeroDocumentoNotEmpty;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class TipoDocumentoNotEmptyIfNumeroDocumentoNotEmptyValidator implements ConstraintValidator<TipoDocumentoNotEmptyIfNumeroDocumentoNotEmpty, UsuarioVO> {

    public void initialize(TipoDocumentoNotEmptyIfNumeroDocumentoNotEmpty constraint) {
    }

    /**
     * Mirror of the numero/tipo rule: a number without a type fails, and the violation is bound to
     * tipoDocumento.
     */
    public boolean isValid(UsuarioVO value, ConstraintValidatorContext constraintValidatorContext) {
    	
    	// A null tipo with numero "" also fails, because this branch treats only a null number as
    	// absent.
    	if (value.getTipoDocumento()==null) {
    		if (value.getNumeroDocumento()==null) {
    			// Ambos campos son nulos. Esto es valido a los fines de esta validacion.
    			return true; 
    		} else {
    			// El numero de documento se seteó pero el tipo no.
    			// Esto no es valido. junto a un numero de documento no nulo debe haber un tipo de documento no nulo.
    			addConstraintViolation(constraintValidatorContext);
    			return false;
    		}
    	} else if (value.getTipoDocumento().length()==0 && (value.getNumeroDocumento()!=null && value.getNumeroDocumento().length()!=0)) {
			// Si se seteó el numero de documento debe haber un tipo (un tipo de documento vacio es lo mismo que no tener tipo de documento)
			addConstraintViolation(constraintValidatorContext);
			return false;
		} else {
			return true;
		}
    }

	private void addConstraintViolation(ConstraintValidatorContext constraintValidatorContext) {
		// Replaces the default violation so that only one is reported, on tipoDocumento.
		constraintValidatorContext.disableDefaultConstraintViolation();
		constraintValidatorContext.buildConstraintViolationWithTemplate("{TipoDocumentoNotEmptyIfNumeroDocumentoNotEmpty.message}")
								  .addNode("tipoDocumento")
								  .addConstraintViolation();
	}

}

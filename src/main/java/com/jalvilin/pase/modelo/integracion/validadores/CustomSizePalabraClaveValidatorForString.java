/*
 * Checks at validation time that a string's length lies between the annotation's min and max, both
 * inclusive; initialize reads and checks the bounds once, then isValid compares each value against
 * them.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.CustomSizePalabraClave;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class CustomSizePalabraClaveValidatorForString
  implements ConstraintValidator<CustomSizePalabraClave, String> {
	
	  private int min;
	  private int max;

	  public void initialize(CustomSizePalabraClave parameters) {
	    this.min = parameters.min();
	    this.max = parameters.max();
	    validateParameters();
	  }
	  
	  public boolean isValid(String cadena, ConstraintValidatorContext constraintContext) {
		  // A null value fails, while the empty string passes when min is 0.
		  if (cadena == null) {
			  return false; 
		  }

		  cadena.length();
		  
		  int largo = cadena.length(); 
		  
		  // With min 2 and max 5, "abcd" (length 4) passes while "a" or "abcdef" fails.
		  return largo >= min && largo <= max ? true : false;
	  }

	  private void validateParameters() {
	    if (min < 0) {
	      throw new IllegalArgumentException("The min parameter cannot be negative.");
	    }
	    if (max < 0) {
	      throw new IllegalArgumentException("The max parameter cannot be negative.");
	    }
	    if (max < min) {
	      throw new IllegalArgumentException("The length cannot be negative.");
	    }
	  }

}

package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.validadores.anotaciones.InternetEmail;

import java.util.regex.Pattern;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Valida que la cadena sea una direccion de e-mail de Internet: nombre@dominio.tld, sin espacios.
 * Si la cadena es nula o vacia es valida.
 */
public class InternetEmailValidator implements ConstraintValidator<InternetEmail, String> {

	private static final String ATOMO = "[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+";
	private static final String ETIQUETA = "[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?";
	private static final Pattern EMAIL = Pattern.compile(
			ATOMO + "(\\." + ATOMO + ")*@(" + ETIQUETA + "\\.)+[A-Za-z]{2,}");

	@Override
	public void initialize(InternetEmail annotation) {
	}

	@Override
	public boolean isValid(String email, ConstraintValidatorContext context) {
		return email == null || email.isEmpty() || EMAIL.matcher(email).matches();
	}
}

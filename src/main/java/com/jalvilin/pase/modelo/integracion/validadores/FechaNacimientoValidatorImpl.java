/*
 * Parses birth-date strings with BirthDatePaseConverter and checks them against today:
 * isFechaValida against a maximum age, isFechaMinValida against a minimum age. Both store the
 * parsed date and today in shared fields through setUp, so both are synchronized to keep
 * concurrent calls on one instance from mixing values.
 */
package com.jalvilin.pase.modelo.integracion.validadores;

import com.jalvilin.pase.modelo.integracion.util.BirthDatePaseConverter;
import com.jalvilin.util.InvalidDateException;
import com.jalvilin.util.StringUtil;

import java.util.Calendar;
import java.util.Date;

public class FechaNacimientoValidatorImpl{

	private Calendar fechaNacimiento;
	private Calendar hoy;
	private boolean validateIfNotBlank = false;
	private int edadMaxima = 150;
	private Integer edadMinima = 13;
	private BirthDatePaseConverter dateConverter = new BirthDatePaseConverter();

	public FechaNacimientoValidatorImpl() {
	}

	/**
	 * Sets the maximum age and leaves edadMinima at 13; the other constructor sets edadMinima and
	 * leaves edadMaxima at 150.
	 */
	public FechaNacimientoValidatorImpl(boolean validateIfNotBlank, Integer edadMaxima) {
		this();
		this.validateIfNotBlank = validateIfNotBlank;
		this.edadMaxima = edadMaxima;
	}

	public FechaNacimientoValidatorImpl(Integer edadMinima, boolean validateIfNotBlank) {
		this();
		this.validateIfNotBlank = validateIfNotBlank;
		this.edadMinima = edadMinima;
	}
	
	public int getMaximaEdad() {
		return edadMaxima;
	}
	
	public int getEdadMinima() {
		return edadMinima;
	}

	private void setUp(String fechaAsString) throws InvalidDateException {
		Date fecha = dateConverter.parse(fechaAsString);

		fechaNacimiento = Calendar.getInstance();
		fechaNacimiento.setTime(fecha);

		// Today is truncated to midnight, so a birth date on today's date parsed at midnight is
		// not after hoy.
		hoy = Calendar.getInstance();
		hoy.set(Calendar.HOUR_OF_DAY, 0);
		hoy.set(Calendar.MINUTE, 0);
		hoy.set(Calendar.SECOND, 0);
		hoy.set(Calendar.MILLISECOND, 0);
	}
	
	/**
	 * @see com.jalvilin.pase.modelo.integracion.validadores.anotaciones.FechaNacimiento
	 */
	public synchronized boolean isFechaValida(String fechaAsString) {
		if (StringUtil.isNullOrEmpty(fechaAsString)) {
			return validateIfNotBlank;
		}

		try {
			setUp(fechaAsString);
		} catch (InvalidDateException e) {
			return false;
		}

		if (hoy.before(fechaNacimiento)) {
			return false;
		}

		Calendar maxima = Calendar.getInstance();
		// maxima keeps today's month and day; with edadMaxima 150 it is that day 150 years back at
		// midnight, and a birth date before it fails.
		maxima.set(Calendar.YEAR, hoy.get(Calendar.YEAR) - edadMaxima);
		maxima.set(Calendar.HOUR_OF_DAY, 0);
		maxima.set(Calendar.MINUTE, 0);
		maxima.set(Calendar.SECOND, 0);
		maxima.set(Calendar.MILLISECOND, 0);

		return !maxima.after(fechaNacimiento);
	}

	/**
	 * @see com.jalvilin.pase.modelo.integracion.validadores.anotaciones.FechaNacimientoValidateMin
	 */
	public synchronized boolean isFechaMinValida(String fechaAsString) {
		if (StringUtil.isNullOrEmpty(fechaAsString)) {
			return validateIfNotBlank;
		}

		try {
			setUp(fechaAsString);
		} catch (InvalidDateException e) {
			return false;
		}
		
		Calendar minima = Calendar.getInstance();
		minima.set(Calendar.YEAR, hoy.get(Calendar.YEAR) - edadMinima);
		minima.set(Calendar.HOUR_OF_DAY, 0);
		minima.set(Calendar.MINUTE, 0);
		minima.set(Calendar.SECOND, 0);
		minima.set(Calendar.MILLISECOND, 0);

		// With edadMinima 13, someone born exactly 13 years ago today passes and someone born a
		// day later fails; a birth date after today returns true through the last clause.
		return (!minima.before(fechaNacimiento) && !hoy.equals(fechaNacimiento)) || hoy.before(fechaNacimiento);
	}
	
	
}

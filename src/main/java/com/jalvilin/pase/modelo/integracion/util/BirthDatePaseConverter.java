/*
 * Converts birth dates between Date and day-only text in the yyyy-MM-dd form, handing both
 * directions to DateUtil with one shared pattern.
 */
package com.jalvilin.pase.modelo.integracion.util;

import com.jalvilin.util.DateUtil;
import com.jalvilin.util.InvalidDateException;

import java.util.Date;

import org.springframework.stereotype.Component;

@Component
public class BirthDatePaseConverter {

	private static final String FORMAT="yyyy-MM-dd" ;
	
	/**
	 * Text that does not fit the pattern surfaces as InvalidDateException from DateUtil.
	 */
	public Date parse(String inputData) throws InvalidDateException{
		return DateUtil.stringToDate(inputData, FORMAT);
	}

	public String format(Date inputData){
		return DateUtil.dateToString(inputData, FORMAT);	
	}
}

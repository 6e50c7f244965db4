/*
 * Converts timestamps between Date and text to millisecond precision with the pattern yyyy-MM-dd
 * HH:mm:ss.SSS, and DateUtil does the work in both directions.
 */
package com.jalvilin.pase.modelo.integracion.util;

import com.jalvilin.util.DateUtil;
import com.jalvilin.util.InvalidDateException;

import java.util.Date;

import org.springframework.stereotype.Component;

@Component
public class DatePaseConverter {

	/**
	 * Public, so other code can reuse the same pattern; HH is the 24-hour clock.
	 */
	public static final String dateFormat = "yyyy-MM-dd HH:mm:ss.SSS";

	public Date parse(String inputData) throws InvalidDateException{
			return DateUtil.stringToDate(inputData, dateFormat);
	}

	public String format(Date inputData){
			return DateUtil.dateToString(inputData, dateFormat);	
	}

}

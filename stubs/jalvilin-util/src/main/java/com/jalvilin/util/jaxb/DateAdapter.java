package com.jalvilin.util.jaxb;

import com.jalvilin.util.DateUtil;

import java.sql.Timestamp;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Stand-in for the maker's com.jalvilin.util.jaxb.DateAdapter: writes a timestamp in XML as
 * "yyyy-MM-dd HH:mm:ss.SSS" and reads it back.
 */
public class DateAdapter extends XmlAdapter<String, Timestamp> {

	public static final String FORMATO = "yyyy-MM-dd HH:mm:ss.SSS";

	@Override
	public Timestamp unmarshal(String valor) throws Exception {
		return valor == null ? null : new Timestamp(DateUtil.stringToDate(valor, FORMATO, true).getTime());
	}

	@Override
	public String marshal(Timestamp valor) {
		return DateUtil.dateToString(valor, FORMATO);
	}
}

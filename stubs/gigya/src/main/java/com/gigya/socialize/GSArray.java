package com.gigya.socialize;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Gigya SDK's com.gigya.socialize.GSArray: a list of values, written as a JSON
 * array.
 */
public class GSArray {

	private final List<Object> valores = new ArrayList<Object>();

	public void add(Object value) {
		valores.add(value);
	}

	public int length() {
		return valores.size();
	}

	public Object get(int index) {
		return valores.get(index);
	}

	@JsonValue
	List<Object> valores() {
		return valores;
	}

	@Override
	public String toString() {
		return valores.toString();
	}
}

package com.gigya.socialize;

import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Gigya SDK's com.gigya.socialize.GSObject: named values (text, numbers,
 * GSObject, GSArray), written as a JSON object with Jackson.
 */
public class GSObject {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final Map<String, Object> valores = new LinkedHashMap<String, Object>();

	public void put(String key, Object value) {
		valores.put(key, value);
	}

	public Object get(String key) {
		return valores.get(key);
	}

	/**
	 * The value as text, or defaultValue when there is none.
	 */
	public String getString(String key, String defaultValue) {
		Object valor = valores.get(key);
		return valor == null ? defaultValue : valor.toString();
	}

	@JsonValue
	Map<String, Object> valores() {
		return valores;
	}

	public String toJsonString() {
		try {
			return MAPPER.writeValueAsString(this);
		} catch (JsonProcessingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String toString() {
		return toJsonString();
	}
}

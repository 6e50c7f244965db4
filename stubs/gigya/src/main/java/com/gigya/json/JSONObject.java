package com.gigya.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Gigya SDK's com.gigya.json.JSONObject: a JSON object held as a map of its
 * members, read and written with Jackson.
 */
public class JSONObject {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final Map<String, Object> members;

	public JSONObject() {
		members = new LinkedHashMap<String, Object>();
	}

	public JSONObject(String json) throws JSONException {
		try {
			members = MAPPER.readValue(json, new TypeReference<LinkedHashMap<String, Object>>() { });
		} catch (JsonProcessingException | IllegalArgumentException e) {
			throw new JSONException(e);
		}
		if (members == null) {
			throw new JSONException("No es un objeto JSON: " + json);
		}
	}

	/**
	 * A null value removes the key.
	 */
	public JSONObject put(String key, Object value) throws JSONException {
		if (key == null) {
			throw new JSONException("Clave nula");
		}
		if (value == null) {
			members.remove(key);
		} else {
			members.put(key, value);
		}
		return this;
	}

	public boolean has(String key) {
		return members.containsKey(key);
	}

	public Object get(String key) throws JSONException {
		Object value = members.get(key);
		if (value == null) {
			throw new JSONException("No existe el miembro \"" + key + "\"");
		}
		return value;
	}

	/**
	 * The member as text: a number or boolean is given in its JSON form.
	 */
	public String getString(String key) throws JSONException {
		return get(key).toString();
	}

	@Override
	public String toString() {
		try {
			return MAPPER.writeValueAsString(members);
		} catch (JsonProcessingException e) {
			throw new IllegalStateException(e);
		}
	}
}

/*
 * Maps JSON text to typed objects and objects back to JSON text with Jackson, building a new
 * ObjectMapper on each call. The two directions fail differently: reading logs the error and
 * returns null, while writing wraps the error in an unchecked RuntimeException.
 */
package com.jalvilin.pase.modelo.integracion.util;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Deprecated
@Component
public class JSONConverter {
	
	private final Logger logger = LoggerFactory.getLogger(JSONConverter.class);
	
	public <T> T jsonToBean(String json, Class<T> clase){
		T respuesta = null;
		ObjectMapper mapper = new ObjectMapper();
		// Accepts single-quoted strings and ignores properties that are absent from the target
		// class instead of failing on them.
		mapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			respuesta = mapper.readValue(json, clase);
		} catch (JsonParseException e) {
			logger.error("No se pudo parsear la respuesta",e);
		} catch (JsonMappingException e) {
			logger.error("No se pudo parsear la respuesta",e);
		} catch (IOException e) {
			logger.error("No se pudo parsear la respuesta",e);
		}
		return respuesta;
	}
	
	  public String genericPOJOToJson(Object serializableObject) {
		    ObjectMapper mapper = new ObjectMapper();
		    // The empty default is never returned, because any failure throws before the
		    // assignment completes.
		    String jsonResult = "";
		    try {
		      jsonResult = mapper.writeValueAsString(serializableObject);
		    } catch (JsonGenerationException e) {
		      throw new RuntimeException("No se pudo parsear la respuesta", e);
		    } catch (JsonMappingException e) {
		      throw new RuntimeException("No se pudo parsear la respuesta", e);
		    } catch (IOException e) {
		      throw new RuntimeException("No se pudo parsear la respuesta", e);
		    }

		    return jsonResult;
		  }
}

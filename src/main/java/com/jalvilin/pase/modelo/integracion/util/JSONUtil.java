/*
 * Moves values between beans and Gigya JSONObjects by reflection, guided by the AtributoGigya
 * annotation, whose nombre array lists the JSON keys for each field; it also offers plain Jackson
 * mapping between JSON text and typed objects. The reflective methods scan only the fields
 * declared directly on the bean class and reach values through getters and setters. On the first
 * reflective or JSON error they log a warning and return whatever they have filled so far. The
 * Jackson read path returns null on failure, while writing throws an unchecked exception.
 */
package com.jalvilin.pase.modelo.integracion.util;

import com.jalvilin.pase.modelo.integracion.anotaciones.AtributoGigya;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.gigya.json.JSONException;
import com.gigya.json.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.PropertyUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

@Component
public class JSONUtil {
	
	private final Logger logger = LoggerFactory.getLogger(JSONUtil.class);
	
	/**
	 * Convierte un bean a un JSON en base a las annotations {@link com.jalvilin.pase.modelo.integracion.anotaciones.AtributoGigya}
	 */
	public <T> JSONObject beanToJSON(T bean){
		// Null is refused up front because bean.getClass() below would otherwise fail.
		if(bean==null){
			throw new IllegalArgumentException("El bean no puede ser nulo");
		}
		JSONObject json = new JSONObject();
		// sacar las varibles que tengan el nombre de gygia y llenar el json
		Field[] attributes = bean.getClass().getDeclaredFields();
		// Fields inherited from superclasses are not visited, since getDeclaredFields returns only
		// the class's own fields; one try wraps both loops, so a single failing property stops the
		// scan for every later field.
		try {
			for (Field field : attributes) {
				Annotation[] annotations = field.getDeclaredAnnotations();
				for (Annotation annotation : annotations) {
					if (annotation instanceof  AtributoGigya) {
						AtributoGigya atributoGigya = (AtributoGigya)annotation;
						// Reads through the property getter, not the field, so each annotated
						// field needs a getter named after it, or NoSuchMethodException ends the
						// scan.
						Object value = PropertyUtils.getProperty(bean,field.getName());
						// Null values are left out instead of being written as JSON null; a
						// non-null value is written under every key in nombre, so nombre {a, b}
						// yields two entries holding the same value.
						if(value!=null){
							// add a all
							for (int i = 0; i < atributoGigya.nombre().length; i++) {
								json.put(atributoGigya.nombre()[i],value);
							}
						}
					}
				}
			}
		} catch (IllegalAccessException e) {
			logger.warn("Error al obtener un atributo del usuario: la propiedad del {} no es accesible . {}" ,bean.getClass().getName(), e.getMessage());
		} catch (InvocationTargetException e) {
			logger.warn("Error al obtener un atributo del usuario: error al invocar la propiedad. {} " , e.getMessage());
		} catch (NoSuchMethodException e) {
			logger.warn("Error al obtener un atributo del usuario: no existe un metodo para la propiedad. {} " ,e.getMessage());
		} catch (JSONException e){
			logger.warn("Error al agregar el atributo al objeto json {}" , e.getMessage());
		}
		return json;
	}

	/**
	 * Convierte un JSON a un bean en base a las annotations {@link com.jalvilin.pase.modelo.integracion.anotaciones.AtributoGigya}
     */
	public <T> T jsonSocialToBean(JSONObject json, Class<T> clase){
		// Needs a no-argument constructor; the new instance is returned even if copying stops
		// partway.
		T clien = BeanUtils.instantiate(clase);
		// sacar las varibles que tengan el nombre de gygia y llenar el bean
		Field[] attributes = clase.getDeclaredFields();
		try {
			for (Field field : attributes) {
				Annotation[] annotations = field.getDeclaredAnnotations();
				for (Annotation annotation : annotations) {
					if (annotation instanceof  AtributoGigya) {
						AtributoGigya atributoGigya = (AtributoGigya)annotation;
						for (int i = 0; i < atributoGigya.nombre().length; i++) {
							// Keys missing from the JSON leave the property at its default; when
							// several of a field's keys are present, each is set in turn, so the
							// last present key in nombre wins.
							if(json.has(atributoGigya.nombre()[i])){
								// The value from json.get is passed to the setter unchanged, so
								// its runtime type must suit the property type.
								PropertyUtils.setProperty(clien,field.getName(),json.get(atributoGigya.nombre()[i]));
							}
						}
					}
				}
			}
		} catch (IllegalAccessException e) {
			logger.warn("Error al obtener un atributo del usuario: la propiedad del {} no es accesible . {}" , clase.getName(), e.getMessage());
		} catch (InvocationTargetException e) {
			logger.warn("Error al obtener un atributo del usuario: error al invocar la propiedad. {} " , e.getMessage());
		} catch (NoSuchMethodException e) {
			logger.warn("Error al obtener un atributo del usuario: no existe un metodo para la propiedad. {} " ,e.getMessage());
		} catch (JSONException e){
			logger.warn("Error al agregar el atributo al objeto json {}" , e.getMessage());
		}
		return clien;
	}


	public <T> T jsonToBean(JSONObject json, Class<T> clase){
		// Serialises the JSONObject to text and parses it again with Jackson, so the result and
		// the failure handling are those of the String overload.
		return jsonToBean(json.toString() , clase);

	}
	public <T> T jsonToBean(String json, Class<T> clase){
		T respuesta = null;
		ObjectMapper mapper = new ObjectMapper();
		// Single quotes are allowed and unknown properties are ignored; any read failure is logged
		// and null is returned.
		mapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		try {
				respuesta = mapper.reader().forType(clase).readValue(json);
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
		    // Serialisation failures are rethrown wrapped in RuntimeException, so the empty
		    // default is never returned.
		    String jsonResult = "";
		    try {
		      jsonResult = mapper.writeValueAsString(serializableObject);
		    } catch (JsonGenerationException e) {
		      throw new RuntimeException("No se pudo serializar objeto", e);
		    } catch (JsonMappingException e) {
		      throw new RuntimeException("No se pudo serializar objeto", e);
		    } catch (IOException e) {
		      throw new RuntimeException("No se pudo serializar objeto", e);
		    }

		    return jsonResult;
		  }
}

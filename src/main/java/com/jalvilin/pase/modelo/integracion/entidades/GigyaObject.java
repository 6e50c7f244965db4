/*
 * Maps subclass instances to and from JSON through field annotations. getDatos reads each
 * AtributoCustom field through its bean getter and writes the non-null values under the
 * annotation's nombre. fromJson builds a new instance of the same concrete class and fills fields
 * marked AtributoGigya or AtributoCustom from the JSON's string values. Both use getDeclaredFields
 * on the runtime class, so only fields declared directly on the concrete subclass take part, and
 * each of those needs a matching public getter or setter. Subclasses define the identifier through
 * getId and setId.
 */
package com.jalvilin.pase.modelo.integracion.entidades;

import com.jalvilin.pase.modelo.integracion.anotaciones.AtributoCustom;
import com.jalvilin.pase.modelo.integracion.anotaciones.AtributoGigya;
import com.gigya.json.JSONException;
import com.gigya.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.UUID;

import org.apache.commons.beanutils.PropertyUtils;
import org.springframework.beans.BeanUtils;

public abstract class GigyaObject {

    private String tipo;

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getTipo() {
        return tipo;
    }

    /**
     * Prefixes a random UUID, so the result is always 42 characters: 6 for "TOKEN_" plus the
     * 36-character UUID text.
     */
    public String generarToken() {
        return "TOKEN_" + UUID.randomUUID().toString();
    }

	public String getDatos() {

    	// Crear el objeto JSON.
    	JSONObject jsonObject = new JSONObject();

    	// Capturar las variables que se quiere derivar al objeto JSON.
    	Field[] fields = this.getClass().getDeclaredFields();

        // Recoger las anotaciones de cada variable que se quiere derivar al objeto JSON.
        // Ante el primer error se deja de recorrer el resto de las variables.
        try {
            for (Field field : fields) {
                Annotation[] anotaciones = field.getDeclaredAnnotations();
                for (Annotation annotation : anotaciones) {
                    // Other annotations on the field are ignored here, including AtributoGigya, so
                    // a field marked only with AtributoGigya never reaches the output.
                    if (annotation instanceof AtributoCustom) {
                        AtributoCustom atributoCustom = (AtributoCustom)annotation;

                        // Obtener el valor.
                        String valor = (String)PropertyUtils.getProperty(this, field.getName());
                        // Null properties are left out of the JSON entirely rather than written as
                        // null.
                        if (valor != null) {
                            jsonObject.put(atributoCustom.nombre(), valor);
                        }
                    }
                }
            }
        } catch (IllegalAccessException ex) {
        } catch (InvocationTargetException ex) {
        } catch (NoSuchMethodException ex) {
        } catch (JSONException ex) {
        }

    	// Convertir el objeto JSON a JSONString.
    	return jsonObject.toString();
    }

    public GigyaObject fromJson(String json) {

        // The receiver is used only for its class. A fresh instance is built, which needs an
        // accessible no-argument constructor, and this object's own fields are not touched.
        GigyaObject object = BeanUtils.instantiate(getClass());

        Field[] fields = object.getClass().getDeclaredFields();

        for (Field field : fields) {
            Annotation[] anotaciones = field.getDeclaredAnnotations();
            for (Annotation annotation : anotaciones) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (annotation instanceof AtributoGigya) {

                        AtributoGigya atributoGigya = (AtributoGigya)annotation;

                        // Each listed name is read in turn into the same property, so with names
                        // {"a","b"} both present, the value under "b" is the one left.
                        for (int i = 0; i < atributoGigya.nombre().length; i++) {
                            PropertyUtils.setProperty(object, field.getName(), jsonObject.getString(atributoGigya.nombre()[i]));
                        }
                    }
                    else if (annotation instanceof AtributoCustom) {

                        AtributoCustom atributoCustom = (AtributoCustom)annotation;

                        PropertyUtils.setProperty(object, field.getName(), jsonObject.getString(atributoCustom.nombre()));
                    }
                } catch (IllegalAccessException ex) {
                } catch (InvocationTargetException ex) {
                } catch (NoSuchMethodException ex) {
                } catch (JSONException ex) {
                }
            }
        }

        // Exceptions are caught per annotation, so a field whose read or set failed keeps its
        // default and the loops go on to the next annotation.
        return object;
    }

    public abstract String getId();
    public abstract void setId(String id);
}

/*
 * Unchecked exception signalling failed JSON deserialization; its four constructors pass message
 * and cause straight to RuntimeException, so callers need not declare it.
 */
package com.jalvilin.pase.modelo.integracion.excepciones;

/**
 * Exception thrown when the de-serialization of a json fails.
 */
public class JsonParseException extends RuntimeException {

    public JsonParseException() {
        super();
    }

    public JsonParseException(String message) {
        super(message);
    }

    public JsonParseException(Throwable cause) {
        super(cause);
    }

    public JsonParseException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Connector exception for a missing connection. It has the usual no-argument, message and cause
 * constructors, and callers can catch it as a PaseConectorException.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.network;

import com.jalvilin.pase.servicios.modelointerfaz.conector.PaseConectorException;

public class NoConnectionException extends PaseConectorException {
    
    public NoConnectionException(final Throwable throwable) {
        super(throwable);
    }
    
    public NoConnectionException() {
    }
    
    public NoConnectionException(final String message) {
        super(message);
    }
}

/*
 * Checked exception that wraps either a PaseException or a PaseConectorException as its cause, so
 * callers can catch one type for both kinds of failure.
 */
package ar.com.zalnenor.pase.mobile.androidsdk;

import com.jalvilin.pase.modelo.integracion.excepciones.PaseException;
import com.jalvilin.pase.servicios.modelointerfaz.conector.PaseConectorException;

public class PaseMobileException extends Exception {
    private String userMessage;
    
    public Integer getNetworkErrorCode() {
        return 0;
    }
    
    public String getUserMessage() {
        return userMessage;
    }
    
    public PaseMobileException(final PaseException pe) {
        super(pe);
    }
    
    public PaseMobileException(final PaseConectorException pce) {
        super(pce);
    }
    
    public boolean isInternetError() {
        return true;
    }
}

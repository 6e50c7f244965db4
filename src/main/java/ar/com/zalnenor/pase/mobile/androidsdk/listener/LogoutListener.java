/*
 * Logout callbacks; the two onError overloads separate a thrown PaseException from a returned
 * error response.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.listener;

import ar.com.zalnenor.pase.mobile.androidsdk.entity.PaseRespuestaError;

import com.jalvilin.pase.modelo.integracion.excepciones.PaseException;

public interface LogoutListener {
    void onError(PaseException pe);
    void onError(PaseRespuestaError pr);
    
    void onSuccess();
}

/*
 * Generic result callback: success delivers a typed result, and failure arrives either as a
 * PaseException or as a PaseRespuestaError response.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.listener;

import ar.com.zalnenor.pase.mobile.androidsdk.entity.PaseRespuestaError;

import com.jalvilin.pase.modelo.integracion.excepciones.PaseException;

public interface PaseListener<OnSuccessResultType> {
    void onSuccess(OnSuccessResultType resultado);
    void onError(PaseException pe);
    void onError(PaseRespuestaError pr);
}

/*
 * Fetches the configured site and its attributes in the background, caches the site in
 * SessionManager when the response is SUCCESS, and reports the result to a listener on the UI
 * thread. Both connector failures and PaseExceptions end in lastException and a null result.
 * onPostExecute checks that field before it looks at the response state.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.task;

import android.os.AsyncTask;
import android.util.Log;

import ar.com.zalnenor.pase.mobile.androidsdk.entity.PaseRespuestaError;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.PaseListener;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.SiteListener;
import ar.com.zalnenor.pase.mobile.androidsdk.network.PaseConnector;

import com.jalvilin.pase.modelo.integracion.entidades.PaseRespuesta;
import com.jalvilin.pase.modelo.integracion.enumerados.EstadoRespuestaEnum;
import com.jalvilin.pase.modelo.integracion.excepciones.PaseException;
import com.jalvilin.pase.servicios.modelointerfaz.conector.PaseConectorException;

/**
 * Tarea asincrónica para obtener la información y lista de atributos del sitio configurado.
 */
public class GetSiteDetailsRequestTask extends AsyncTask<Void, Void, PaseRespuesta> {
    private PaseConnector paseConnector;
    private PaseListener siteListener;
    private PaseException lastException;

    private static final String TAG = GetSiteDetailsRequestTask.class.getCanonicalName();

    public GetSiteDetailsRequestTask(SiteListener siteListener, PaseConnector paseConnector){
        this.paseConnector = paseConnector;
        this.siteListener = siteListener;
    }

    @Override
    protected PaseRespuesta doInBackground(Void... params) {
        try {
            PaseRespuesta respuesta = paseConnector.obtenerSitioConAtributos();
            // Only a SUCCESS response refreshes the cache. A response with any other state is
            // still returned, so onPostExecute can turn it into a PaseRespuestaError.
            if (EstadoRespuestaEnum.SUCCESS.equals(respuesta.getEstado()))
                SessionManager.getInstance().updateCachedSite(respuesta.getSitio());

            return respuesta;
        } catch (PaseConectorException ex) {
            lastException = new PaseException(ex);
            Log.e(TAG, "Error obteniendo detalles del sitio", ex);
        } catch (PaseException e) {
            lastException = e;
            Log.e(TAG, "Error guardando detalles del sitio en cache", e);
        }
        // Reached only after one of the catches, so a null result comes with lastException set.
        return null;
    }

    @Override
    protected void onPostExecute(PaseRespuesta paseRespuesta) {
        // Must come first, because after any caught exception the result is null and reading its
        // state would throw.
        if (lastException != null) {
            siteListener.onError(lastException);
        }
        else if (EstadoRespuestaEnum.SUCCESS.equals(paseRespuesta.getEstado()))
            siteListener.onSuccess(paseRespuesta.getSitio());
        else {
            // Wraps a response that is not SUCCESS, so the listener receives it through the same
            // onError path used for exceptions.
            PaseRespuestaError paseRespuestaError = new PaseRespuestaError(paseRespuesta);
            Log.e(TAG, "Error obteniendo detalles del sitio: " + paseRespuestaError.toString());
            siteListener.onError(paseRespuestaError);
        }
    }
}

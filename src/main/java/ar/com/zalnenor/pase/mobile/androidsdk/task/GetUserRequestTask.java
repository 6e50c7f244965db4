/*
 * Loads the authenticated Pase user in the background, caches it in SessionManager on success, and
 * reports it to a UserListener. A connector failure with HTTP 403 is treated as an expired
 * session. In that case onPostExecute does not report an error; it calls
 * SessionManager.tryAutoLogin and passes a new task built from the same listener and connector.
 * Every other failure, and any response that is not SUCCESS, goes to onError.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.task;

import android.os.AsyncTask;
import android.util.Log;

import ar.com.zalnenor.pase.mobile.androidsdk.entity.PaseRespuestaError;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.UserListener;
import ar.com.zalnenor.pase.mobile.androidsdk.network.PaseConnector;

import com.jalvilin.pase.modelo.integracion.entidades.PaseRespuesta;
import com.jalvilin.pase.modelo.integracion.enumerados.EstadoRespuestaEnum;
import com.jalvilin.pase.modelo.integracion.excepciones.PaseException;
import com.jalvilin.pase.servicios.modelointerfaz.conector.PaseConectorException;

import java.net.HttpURLConnection;
import java.util.Set;

/**
 * Tarea asincrónica para obtener el usuario autenticado en Pase.
 */
public class GetUserRequestTask extends AsyncTask<Void, Void, PaseRespuesta> {

    private UserListener userListener;
    private PaseConnector paseConnector;
    private PaseException lastException;
    /**
     * Stays 0 unless a PaseConectorException supplies a code, so a plain PaseException is never
     * treated as a session error.
     */
    private int lastHttpStatusCode;
    private Set<String> siteAttributes;

    private static final String TAG = GetUserRequestTask.class.getCanonicalName();

    public GetUserRequestTask(UserListener userListener, PaseConnector paseConnector){
        this.paseConnector = paseConnector;
        this.userListener = userListener;
    }

    /**
     * Only 403 counts here. For example, a 401 or 500 from the connector is reported through
     * onError.
     */
    private boolean isSessionError() { return lastHttpStatusCode == HttpURLConnection.HTTP_FORBIDDEN; }

    @Override
    protected PaseRespuesta doInBackground(Void... params) {
        try {
            PaseRespuesta respuesta = paseConnector.obtener();
            if (EstadoRespuestaEnum.SUCCESS.equals(respuesta.getEstado()))
                SessionManager.getInstance().updateCachedPaseUser(respuesta.getUsuario());

            return respuesta;
        } catch (PaseConectorException ex) {
            lastException = new PaseException(ex);
            // Recorded so that onPostExecute can tell an expired session apart from other
            // connector failures.
            lastHttpStatusCode = ex.getHttpStatusCode();
            if (isSessionError()) {
                Log.w(TAG, "Error HTTP_FORBIDDEN al intentar obtener usuario Pase. Posible expiración de sesión web", ex);
            } else {
                Log.e(TAG, "Error obteniendo usuario pase", ex);
            }
        } catch (PaseException e) {
            lastException = e;
            Log.e(TAG, "Error obteniendo usuario pase", e);
        }
        return null;
    }

    private void manageSessionError() {
        // A new task is created with the same listener and connector; this instance is not reused.
        SessionManager.getInstance().tryAutoLogin(paseConnector, new GetUserRequestTask(userListener, paseConnector));
    }

    @Override
    protected void onPostExecute(PaseRespuesta paseRespuesta) {
        if (lastException != null) {
            // On 403 the listener gets no callback from this task; the outcome is left to
            // tryAutoLogin and the new task.
            if (isSessionError())
                // La comunicación se realizó con éxito, pero el usuario no tenía una sesión activa con Pase. Significa que
                // expiró la sesión, por lo que intentamos realizar un login automático con las credenciales guardadas.
                manageSessionError();
            else
                userListener.onError(lastException);
        }
        else if (EstadoRespuestaEnum.SUCCESS.equals(paseRespuesta.getEstado()))
            userListener.onSuccess(paseRespuesta.getUsuario());
        else {
            // A response that is not SUCCESS is wrapped so the listener receives it through
            // onError, the same path used for exceptions.
            PaseRespuestaError paseRespuestaError = new PaseRespuestaError(paseRespuesta);
            Log.e(TAG, "Error obteniendo usuario pase: " + paseRespuestaError.toString());
            userListener.onError(paseRespuestaError);
        }
    }
}

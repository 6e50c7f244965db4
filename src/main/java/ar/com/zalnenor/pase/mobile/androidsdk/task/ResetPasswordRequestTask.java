/*
 * Requests a password reset for an email, together with a challenge value, on a background thread
 * and reports to a UserListener on the main thread. A connector failure is stored in lastException
 * and yields a null response, so onPostExecute checks that field first. Otherwise a SUCCESS state
 * passes the response user to onSuccess, and any other state is wrapped in PaseRespuestaError and
 * sent to onError.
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

public class ResetPasswordRequestTask extends AsyncTask<Void, Void, PaseRespuesta> {

    private static final String TAG = ResetPasswordRequestTask.class.getCanonicalName();

    private UserListener userListener;

    private PaseConnector paseConnector;

    private PaseException lastException;

    private String userEmail;

    private String challenge;


    public ResetPasswordRequestTask(UserListener userListener, PaseConnector paseConnector, String challenge, String userEmail) {
        this.paseConnector = paseConnector;
        this.userListener = userListener;
        this.userEmail = userEmail;
        this.challenge = challenge;
    }

    @Override
    protected PaseRespuesta doInBackground(Void... params) {
        try {
            // Only PaseConectorException is caught and turned into lastException.
            return paseConnector.olvideMiPalabraClave(challenge, userEmail);
        } catch (PaseConectorException e) {
            lastException = new PaseException(e);
            Log.e(TAG, "Error solicitando reseteo de password", e);
        } 

        return null;        
    }

    @Override
    protected void onPostExecute(PaseRespuesta paseRespuesta) {

        // Checked first because the response is null whenever an exception was recorded.
        if (lastException != null) {
            userListener.onError(lastException);

        } else if (EstadoRespuestaEnum.SUCCESS.equals(paseRespuesta.getEstado())) {
            userListener.onSuccess(paseRespuesta.getUsuario());

        } else {
            PaseRespuestaError paseRespuestaError = new PaseRespuestaError(paseRespuesta);
            Log.e(TAG, "Error solicitando reseteo de password: " + paseRespuestaError.toString());
            userListener.onError(paseRespuestaError);
        }
    }
}

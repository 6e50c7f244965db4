/*
 * Authenticates a local Pase user with email and password off the UI thread and reports to a
 * UserListener. On a SUCCESS response the background step creates the session in SessionManager
 * from the returned token, secret and user. That happens before onPostExecute runs, so the session
 * already exists when onSuccess fires. Any caught exception is kept in lastException and yields a
 * null result.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.task;

import android.os.AsyncTask;
import android.util.Log;

import ar.com.zalnenor.pase.mobile.androidsdk.entity.PaseRespuestaError;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.UserListener;
import ar.com.zalnenor.pase.mobile.androidsdk.network.PaseConnector;

import com.jalvilin.pase.modelo.integracion.entidades.respuesta.MobileAuthPaseRespuesta;
import com.jalvilin.pase.modelo.integracion.enumerados.EstadoRespuestaEnum;
import com.jalvilin.pase.modelo.integracion.excepciones.PaseException;
import com.jalvilin.pase.servicios.modelointerfaz.conector.PaseConectorException;

/**
 * Tarea asincrónica para loguear usuarios locales de Pase.
 */
class LoginRequestTask extends AsyncTask<Void, Void, MobileAuthPaseRespuesta> {
    private final UserListener localLoginListener;
    private final PaseConnector paseConnector;
    /**
     * The only non-final field. It is set in doInBackground and read in onPostExecute.
     */
    private PaseException lastException;
    private final String email;
    private final String password;

    private static final String TAG = "LoginRequestTask";

    /**
     * Constructor de la Tarea.
     *
     * @param localLoginListener: listener para informar eventos y respuestas de la llamada.
     * @param paseConnector: conector que realiza las conexiones mediante red.
     * @param email: email del usuario que intentar loguearse.
     * @param password: contraseña del usuario que intenta loguearse.
     *
     * @see ar.com.zalnenor.pase.mobile.androidsdk.listener.UserListener
     * @see ar.com.zalnenor.pase.mobile.androidsdk.network.PaseConnector
     */
    public LoginRequestTask(final UserListener localLoginListener, final PaseConnector paseConnector, final String email,final String password){
        this.localLoginListener = localLoginListener;
        this.paseConnector = paseConnector;
        this.email = email;
        this.password = password;
    }

    @Override
    protected MobileAuthPaseRespuesta doInBackground(Void... params) {
        try {
            MobileAuthPaseRespuesta paseRespuesta = paseConnector.autenticar(email, password);
            if (EstadoRespuestaEnum.SUCCESS.equals(paseRespuesta.getEstado())) {
                // If creating the session throws a PaseException, the catch below records it. The
                // listener then gets onError even though the server answered SUCCESS.
                SessionManager.getInstance().createPaseSessionFromToken(paseRespuesta.getSessionToken(), paseRespuesta.getSessionSecret(), paseRespuesta.getUsuario());
                Log.i(TAG, "Usuario logueado exitosamente: " + paseRespuesta.getUsuario().getEmail());
            }

            return paseRespuesta;
        } catch (PaseConectorException ex) {
            lastException = new PaseException(ex);
            Log.e(TAG, "Error logueando usuario Pase", ex);
        } catch (PaseException e) {
            lastException = e;
            Log.e(TAG, "Error logueando usuario Pase", e);
        }
        // Reached only after a catch, so a null result comes with lastException set.
        return null;
    }

    @Override
    protected void onPostExecute(MobileAuthPaseRespuesta respuesta) {
        super.onPostExecute(respuesta);

        // Checked first, because after any caught exception the result is null and reading its
        // state would throw.
        if (lastException != null){
            localLoginListener.onError(lastException);
        } else {   // Si no hubo una excepción vemos la respuesta
            // ERROR is tested explicitly here. A state that is neither ERROR nor SUCCESS reaches
            // no listener method.
            if (EstadoRespuestaEnum.ERROR.equals(respuesta.getEstado())){
                PaseRespuestaError paseRespuestaError = new PaseRespuestaError(respuesta);
                Log.e(TAG, "Error logueando usuario Pase: " + paseRespuestaError.toString());
                localLoginListener.onError(paseRespuestaError);
            } else if (EstadoRespuestaEnum.SUCCESS.equals(respuesta.getEstado())) {
                // The session was already created in doInBackground before this callback runs.
                localLoginListener.onSuccess(respuesta.getUsuario());
            }
        }
    }

}

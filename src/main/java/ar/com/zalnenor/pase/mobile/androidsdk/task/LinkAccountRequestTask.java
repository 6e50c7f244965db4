package ar.com.zalnenor.pase.mobile.androidsdk.task;

import android.os.AsyncTask;
import android.util.Log;

import ar.com.zalnenor.pase.mobile.androidsdk.entity.PaseRespuestaError;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.SocialLoginListener;
import ar.com.zalnenor.pase.mobile.androidsdk.network.PaseConnector;

import com.jalvilin.pase.modelo.integracion.entidades.PaseRespuesta;
import com.jalvilin.pase.modelo.integracion.enumerados.EstadoRespuestaEnum;
import com.jalvilin.pase.modelo.integracion.excepciones.PaseException;
import com.jalvilin.pase.servicios.modelointerfaz.conector.PaseConectorException;

import java.net.HttpURLConnection;

/**
 * Tarea asincrónica para asociar cuentas (Redes Sociales con Gigya) del lado de Pase.
 */
class LinkAccountRequestTask extends AsyncTask<Void, Void, PaseRespuesta> {

    private PaseConnector paseConnector;
    private SocialLoginListener linkAccountListener;
    private PaseException lastException;
    private int lastHttpStatusCode;
    private String email;
    private String gigyaUserId;
    private String photoUrl;

    private static final String TAG = LinkAccountRequestTask.class.getCanonicalName();

    /**
     * Constructor de la Tarea.
     *
     * @param linkAccountListener: listener para informar eventos y respuestas de la llamada.
     * @param paseConnector: conector que realiza las conexiones mediante red.
     * @param email: email de la cuenta vinculada.
     * @param gigyaUserId: identificador gigya del usuario vinculado.
     * @param photoUrl: URL de la foto del usuario vinculado, o null.
     *
     * @see ar.com.zalnenor.pase.mobile.androidsdk.listener.SocialLoginListener
     * @see ar.com.zalnenor.pase.mobile.androidsdk.network.PaseConnector
     */
    public LinkAccountRequestTask(final SocialLoginListener linkAccountListener, final PaseConnector paseConnector, final String email, final String gigyaUserId, final String photoUrl){
        this.paseConnector = paseConnector;
        this.linkAccountListener = linkAccountListener;
        this.email = email;
        this.gigyaUserId = gigyaUserId;
        this.photoUrl = photoUrl;
    }

    private boolean isSessionError() { return lastHttpStatusCode == HttpURLConnection.HTTP_FORBIDDEN; }

    /**
     * Any outcome other than SUCCESS clears the Pase session, including a 403 that is later
     * retried with an automatic login.
     */
    @Override
    protected PaseRespuesta doInBackground(Void... params) {
        try {
            final PaseRespuesta paseRespuesta = paseConnector.asociarCuentasAutomaticamente(email, gigyaUserId);
            if (EstadoRespuestaEnum.SUCCESS.equals(paseRespuesta.getEstado())) {
                // A photo URL given here replaces the one returned by Pase. This happens before
                // the user is cached, so the cache and the listener see the same photo.
                if (photoUrl != null)
                    paseRespuesta.getUsuario().setFotoURL(photoUrl);
                SessionManager.getInstance().updateCachedPaseUser(paseRespuesta.getUsuario());
                Log.i(TAG, "Usuario asociado exitosamente: " + paseRespuesta.getUsuario().getEmail());
            }
            else
                // Borramos cualquier sesión activa en Pase porque no se pudo asociar con éxito.
                SessionManager.getInstance().clearPaseSession();
            return paseRespuesta;
        } catch (PaseConectorException ex) {
            // Must be stored before isSessionError() is called. A PaseException leaves it at 0, so
            // no automatic login follows.
            lastHttpStatusCode = ex.getHttpStatusCode();
            if (isSessionError()) {
                Log.w(TAG, "Error HTTP_FORBIDDEN al intentar asociar usuario Pase. Posible expiración de sesión web", ex);
            } else {
                Log.e(TAG, "Error en asociación Pase", ex);
            }
            SessionManager.getInstance().clearPaseSession();
            lastException = new PaseException(ex);
        } catch (PaseException e) {
            SessionManager.getInstance().clearPaseSession();
            lastException = e;
            Log.e(TAG, "Error en asociación Pase", e);
        }
        return null;
    }

    private void manageSessionError() {
        // The retry is a new task with the same email, gigyaUserId and photoUrl, because an
        // AsyncTask runs only once. The listener is only notified by that retry.
        SessionManager.getInstance().tryAutoLogin(paseConnector, new LinkAccountRequestTask(linkAccountListener, paseConnector, email, gigyaUserId, photoUrl));
    }

    @Override
    protected void onPostExecute(PaseRespuesta respuesta) {
        super.onPostExecute(respuesta);

        if (lastException != null){
            if (isSessionError())
                // La comunicación se realizó con éxito, pero el usuario no tenía una sesión activa con Pase. Significa que
                // expiró la sesión, por lo que intentamos realizar un login automático con las credenciales guardadas.
                manageSessionError();
            else
                linkAccountListener.onError(lastException);
        } else {   // Si no hubo una excepción vemos la respuesta
            // respuesta is not null here, because it is null only when an exception was recorded.
            final EstadoRespuestaEnum estado = respuesta.getEstado();

            if (EstadoRespuestaEnum.SUCCESS.equals(estado)){
                linkAccountListener.onSuccess(respuesta.getUsuario());
            } else {
                PaseRespuestaError paseRespuestaError = new PaseRespuestaError(respuesta);
                Log.e(TAG, "Error en asociación Pase: " + paseRespuestaError.toString());
                linkAccountListener.onError(paseRespuestaError);
            }
        }
    }

}

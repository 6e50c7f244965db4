package ar.com.zalnenor.pase.mobile.androidsdk.task;

import android.os.AsyncTask;
import android.util.Log;

import ar.com.zalnenor.pase.mobile.androidsdk.entity.PaseRespuestaError;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.UserListener;
import ar.com.zalnenor.pase.mobile.androidsdk.network.PaseConnector;

import com.jalvilin.pase.modelo.integracion.entidades.PaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;
import com.jalvilin.pase.modelo.integracion.enumerados.EstadoRespuestaEnum;
import com.jalvilin.pase.modelo.integracion.excepciones.PaseException;
import com.jalvilin.pase.servicios.modelointerfaz.conector.PaseConectorException;

import java.net.HttpURLConnection;

/**
 * Tarea asincrónica para modificar al Usuario autenticado del lado de Pase.
 */
class ModifyUserRequestTask extends AsyncTask<Void, Void, PaseRespuesta> {
    private PaseConnector paseConnector;
    private UserListener modifyUserListener;
    private UsuarioVO paseUser;
    private PaseException lastException;
    private int lastHttpStatusCode;

    private static final String TAG = ModifyUserRequestTask.class.getCanonicalName();

    /**
     * Constructor de la Tarea.
     *
     * @param modifyUserListener: listener para informar eventos y respuestas de la llamada.
     * @param paseConnector: conector que realiza las conexiones mediante red.
     * @param paseUser: objeto que representa al usuario ya modificado.
     *
     * @see ar.com.zalnenor.pase.mobile.androidsdk.listener.UserListener
     * @see ar.com.zalnenor.pase.mobile.androidsdk.network.PaseConnector
     */
    public ModifyUserRequestTask(UserListener modifyUserListener, PaseConnector paseConnector, UsuarioVO paseUser){
        this.paseConnector = paseConnector;
        this.modifyUserListener = modifyUserListener;
        this.paseUser = paseUser;
    }

    private boolean isSessionError() { return lastHttpStatusCode == HttpURLConnection.HTTP_FORBIDDEN; }

    @Override
    protected PaseRespuesta doInBackground(Void... params) {
        try {
            // Every editable field of paseUser is sent in one call. The email is not among them,
            // so this call cannot change it.
            final PaseRespuesta paseRespuesta = paseConnector.modificarUsuario(paseUser.getApellido(), paseUser.getApodo(), paseUser.getFechaNacimiento(),
                    paseUser.getFotoURL(), paseUser.getGenero(), paseUser.getNombre(), paseUser.getPalabraClave(),
                    paseUser.getThumbnailURL(), paseUser.getIdCliente(), paseUser.getDireccion(), paseUser.getAtributoMap());

            final EstadoRespuestaEnum estado = paseRespuesta.getEstado();

            // The cached user is replaced with the server's copy only on SUCCESS, before the
            // listener is notified.
            if (EstadoRespuestaEnum.SUCCESS.equals(estado)) {
                SessionManager.getInstance().updateCachedPaseUser(paseRespuesta.getUsuario());
                Log.i(TAG, "Usuario modificado exitosamente: " + paseRespuesta.getUsuario().getEmail());
            }

            return paseRespuesta;
        } catch (PaseConectorException ex) {
            lastException = new PaseException(ex);
            // Must be stored before isSessionError() is called. A PaseException leaves it at 0, so
            // that path never retries.
            lastHttpStatusCode = ex.getHttpStatusCode();
            if (isSessionError()) {
                Log.w(TAG, "Error HTTP_FORBIDDEN al intentar modificación de usuario Pase. Posible expiración de sesión web", ex);
            } else {
                Log.e(TAG, "Error en modificación de usuario Pase", ex);
            }
        } catch (PaseException e) {
            lastException = e;
            Log.e(TAG, "Error en modificación de usuario Pase", e);
        }
        return null;
    }

    private void manageSessionError() {
        // The retry reuses the same paseUser object, so changes made to it after the first run are
        // the ones sent. A new task is needed because an AsyncTask runs only once.
        SessionManager.getInstance().tryAutoLogin(paseConnector, new ModifyUserRequestTask(modifyUserListener, paseConnector, paseUser));
    }

    @Override
    protected void onPostExecute(PaseRespuesta respuesta) {
        super.onPostExecute(respuesta);

        // On a 403 the listener is not called here, because the retry task reports instead.
        // respuesta is null whenever lastException is set.
        if (lastException != null){
            if (isSessionError())
                // La comunicación se realizó con éxito, pero el usuario no tenía una sesión activa con Pase. Significa que
                // expiró la sesión, por lo que intentamos realizar un login automático con las credenciales guardadas.
                manageSessionError();
            else
                modifyUserListener.onError(lastException);
        } else {   // Si no hubo una excepción vemos la respuesta
            final EstadoRespuestaEnum estado = respuesta.getEstado();
            if (EstadoRespuestaEnum.SUCCESS.equals(estado)){
                modifyUserListener.onSuccess(respuesta.getUsuario());
            } else {
                PaseRespuestaError paseRespuestaError = new PaseRespuestaError(respuesta);
                Log.e(TAG, "Error en modificación de usuario Pase: " + paseRespuestaError.toString());
                modifyUserListener.onError(paseRespuestaError);
            }
        }
    }
}

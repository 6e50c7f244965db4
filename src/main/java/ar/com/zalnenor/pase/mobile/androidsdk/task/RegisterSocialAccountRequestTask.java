/*
 * Runs a social account registration off the main thread and reports the outcome to a
 * UserListener. doInBackground calls the connector only when the user's attribute map carries the
 * origin attribute, and on success it caches the returned user in SessionManager. Any failure is
 * recorded in lastException and lastHttpErrorCode rather than thrown. onPostExecute, on the main
 * thread, reads those fields: an HTTP 403 hands a fresh copy of the task to SessionManager to
 * recover the session and retry, other failures and ERROR responses go to onError, and SUCCESS
 * goes to onSuccess.
 */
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
import java.util.Map;

/**
 * AsyncTask encargado de ejecutar una registracion social.
 */

class RegisterSocialAccountRequestTask extends AsyncTask<Void, Void, PaseRespuesta> {
	
    private static final String TAG = RegisterSocialAccountRequestTask.class.getCanonicalName();

    /**
     * Key that must map to a non-null value in the user's attribute map; without it no request is
     * sent.
     */
    static final String USER_ORIGIN_ATTR_NAME = "ORIGEN_USUARIO";
    
    private final UserListener registerAccountListener;

    private final PaseConnector paseConnector;

    private final UsuarioVO newUser;

    /**
     * Set by doInBackground on every failure path and read by onPostExecute; when it is non-null
     * the returned response is null and must not be inspected.
     */
    private PaseException lastException;

    /**
     * HTTP status of the last connector failure; it stays 0 when no connector exception occurred,
     * so isSessionError is false then.
     */
    private int lastHttpErrorCode;


    public RegisterSocialAccountRequestTask(UserListener registerAccountListener, PaseConnector paseConnector, UsuarioVO newUser) {
        this.registerAccountListener = registerAccountListener;
        this.paseConnector = paseConnector;
        this.newUser = newUser;
    }

    @Override
    protected PaseRespuesta doInBackground(Void... params) {

        try {
        	Map<String, String> atributoMap = newUser.getAtributoMap();
        	if ((atributoMap != null) && (atributoMap.get(USER_ORIGIN_ATTR_NAME) != null)) {
	            // The first argument is true only when the user has an email, and the whole
	            // attribute map, origin entry included, is forwarded.
	            PaseRespuesta paseRespuesta = paseConnector.registrarSocial( 
	            		newUser.getEmail() != null,
	            		newUser.getUid(), 
	            		newUser.getProveedorDeIdentidad(), 
	            		newUser.getApellido(),
	            		newUser.getApodo(), 
	            		newUser.getEmail(), 
	            		newUser.getFechaNacimiento(),
	                    newUser.getFotoURL(),
	                    newUser.getGenero(), 
	                    newUser.getNombre(), 
	                    newUser.getPalabraClave(),
	                    newUser.getThumbnailURL(), 
	                    newUser.getIdCliente(), 
	                    newUser.getDireccion(),
	                    newUser.getAtributoMap());
	            
	            if (EstadoRespuestaEnum.SUCCESS.equals(paseRespuesta.getEstado())) {
	                // Caching throws PaseException when no valid Gigya session exists; the catch
	                // below records it, so onPostExecute reports an error despite the successful
	                // response.
	                SessionManager.getInstance().updateCachedPaseUser(paseRespuesta.getUsuario());
	            }
	            return paseRespuesta;
	            
        	} else {
        		lastException = new PaseException("Falta agregar el atributo " + USER_ORIGIN_ATTR_NAME);
        		return null;
        	}
            
        } catch (PaseConectorException e) {
            lastException = new PaseException(e);
            lastHttpErrorCode = e.getHttpStatusCode();

            // A 403 is treated as an expired web session and only logged as a warning, because
            // onPostExecute retries it instead of failing.
            if (isSessionError()) {
                Log.w(TAG, "Error HTTP_FORBIDDEN al intentar registrar usuario Pase. Posible expiración de sesión web", e);
            } else {
                Log.e(TAG, "Error registrando usuario pase", e);
            }

        } catch (PaseException e) {
            lastException = e;
            Log.e(TAG, "Error registrando usuario pase", e);
        }

        return null;
    }

    private boolean isSessionError() {
        return lastHttpErrorCode == HttpURLConnection.HTTP_FORBIDDEN;
    }

    /**
     * A new task is built because an AsyncTask instance can be executed only once; SessionManager
     * runs it after recovering the session.
     */
    private void manageSessionError() {
        SessionManager.getInstance().retrySocialRegistrationRequestTask(paseConnector,
                        new RegisterSocialAccountRequestTask(registerAccountListener, paseConnector, newUser));
    }

    @Override
    protected void onPostExecute(PaseRespuesta paseRespuesta) {
        super.onPostExecute(paseRespuesta);

        if (lastException != null) {
            if (isSessionError()) {
                manageSessionError();

            } else {
                registerAccountListener.onError(lastException);
            }

            return;
        }
        // States other than ERROR and SUCCESS reach no listener callback.
        if (EstadoRespuestaEnum.ERROR.equals(paseRespuesta.getEstado())) {
            PaseRespuestaError paseRespuestaError = new PaseRespuestaError(paseRespuesta);
            Log.e(TAG, "Error registrando usuario Pase: " + paseRespuestaError.toString());
            registerAccountListener.onError(paseRespuestaError);

        } else if (EstadoRespuestaEnum.SUCCESS.equals(paseRespuesta.getEstado())) {
            registerAccountListener.onSuccess(paseRespuesta.getUsuario());
        }
    }

    
}

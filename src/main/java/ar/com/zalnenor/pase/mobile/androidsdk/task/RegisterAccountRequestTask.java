/*
 * Registers a new Pase account with a captcha answer on a background thread and reports the
 * outcome to a UserListener on the UI thread. doInBackground checks the origin attribute, calls
 * the connector, and on a SUCCESS state opens a Pase session from the returned token, secret and
 * user. Failures are kept in lastException, which onPostExecute checks before it reads the
 * response.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.task;

import android.os.AsyncTask;
import android.util.Log;

import ar.com.zalnenor.pase.mobile.androidsdk.entity.PaseRespuestaError;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.UserListener;
import ar.com.zalnenor.pase.mobile.androidsdk.network.PaseConnector;

import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.MobileAuthPaseRespuesta;
import com.jalvilin.pase.modelo.integracion.enumerados.EstadoRespuestaEnum;
import com.jalvilin.pase.modelo.integracion.excepciones.PaseException;
import com.jalvilin.pase.servicios.modelointerfaz.conector.PaseConectorException;

import java.util.Map;

class RegisterAccountRequestTask extends AsyncTask<Void, Void, MobileAuthPaseRespuesta> {

    private static final String TAG = "RegAccountRequestTask";

    /**
     * Must match the attribute name PaseClientImpl.addPaseUserOriginName writes, or every
     * registration is rejected before any network call.
     */
    private static final String USER_ORIGIN_ATTR_NAME = "ORIGEN_USUARIO";

    private final PaseConnector paseConnector;

    private final UserListener registerAccountListener;

    private String captchaChallenge;
    
    private final UsuarioVO newUser;

    /**
     * Set on the worker thread and read in onPostExecute, which AsyncTask runs only after
     * doInBackground has returned.
     */
    private PaseException lastException;

    public RegisterAccountRequestTask(final UserListener registerAccountListener, final PaseConnector paseConnector, final UsuarioVO newUser, final String captchaChallenge) {
        this.registerAccountListener = registerAccountListener;
        this.paseConnector = paseConnector;
        this.newUser = newUser;
        this.captchaChallenge = captchaChallenge;
    }

    @Override
    protected MobileAuthPaseRespuesta doInBackground(final Void... params) {
        MobileAuthPaseRespuesta registrationResponse = null;
        try {   
            
            Map<String, String> userAttributes = newUser.getAtributoMap();
            // A missing map, or a null value for the key, stops here with no request; returning
            // null is fine because onPostExecute checks lastException first.
            if (userAttributes == null || userAttributes.get(USER_ORIGIN_ATTR_NAME) == null) {
                lastException = new PaseException("Falta agregar el atributo " + USER_ORIGIN_ATTR_NAME);
                return null;
            }
            
            // If the connector throws, registrationResponse stays null while lastException is set,
            // so onPostExecute never dereferences it.
            registrationResponse = paseConnector.registrar(captchaChallenge, false,
                                                            newUser.getApellido(), newUser.getApodo(),
                                                            newUser.getEmail(), newUser.getFechaNacimiento(),
                                                            newUser.getFotoURL(), newUser.getGenero(),
                                                            newUser.getNombre(), newUser.getPalabraClave(),
                                                            newUser.getThumbnailURL(), newUser.getIdCliente(),
                                                            newUser.getDireccion(), newUser.getAtributoMap());
            
            // The session is created on the worker thread before onPostExecute runs, so it already
            // exists when onSuccess is called.
            if (EstadoRespuestaEnum.SUCCESS.equals(registrationResponse.getEstado())) {
                SessionManager.getInstance().createPaseSessionFromToken(
                        registrationResponse.getSessionToken(),
                        registrationResponse.getSessionSecret(), registrationResponse.getUsuario());
            }
        } catch (PaseConectorException e) {
            lastException = new PaseException(e);
            Log.e(TAG, "Error registrando usuario Pase", e);
        } catch(PaseException paseE){
            lastException = paseE;
            Log.e(TAG, "Error registrando usuario Pase", paseE);
        }

        return registrationResponse;
    }

    @Override
    protected void onPostExecute(final MobileAuthPaseRespuesta paseRespuesta) {
        super.onPostExecute(paseRespuesta);
        // A stored exception wins over the response; a state that is neither SUCCESS nor ERROR
        // notifies the listener of nothing.
        if (lastException != null) {
            registerAccountListener.onError(lastException);
        } else if (EstadoRespuestaEnum.SUCCESS.equals(paseRespuesta.getEstado())) {
            registerAccountListener.onSuccess(paseRespuesta.getUsuario());
        } else if (EstadoRespuestaEnum.ERROR.equals(paseRespuesta.getEstado())) {
            // The ERROR response is wrapped in a PaseRespuestaError and sent through the onError
            // overload that takes that type.
            final PaseRespuestaError paseError = new PaseRespuestaError(paseRespuesta);
            Log.e(TAG, "Error registrando usuario Pase: " + paseError.toString());
            registerAccountListener.onError(paseError);
        }
    }

}

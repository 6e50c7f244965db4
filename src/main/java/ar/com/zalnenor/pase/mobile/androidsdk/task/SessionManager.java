/*
 * Process-wide singleton that holds the logged-in Pase user and site, stores them as JSON in the
 * app's SharedPreferences and ties them to the Gigya GSAPI session. The constructor loads both
 * from preferences, each update writes its field back, and clearPaseSession logs out of Gigya and
 * writes back the cleared fields. A Pase session counts as valid only when a cached user exists
 * and the Gigya session is non-null and valid. tryAutoLogin and retrySocialRegistrationRequestTask
 * both fetch user info from Gigya, replay it through OnLoginRequestTask, and run a pending task
 * from the resulting listener callback.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.task;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import ar.com.zalnenor.pase.mobile.androidsdk.entity.PaseRespuestaError;
import ar.com.zalnenor.pase.mobile.androidsdk.enums.GigyaResponseCode;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.SocialLoginListener;
import ar.com.zalnenor.pase.mobile.androidsdk.network.PaseConnector;
import ar.com.zalnenor.pase.mobile.androidsdk.util.JacksonMapper;

import com.jalvilin.pase.modelo.integracion.entidades.PaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.SitioVO;
import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;
import com.jalvilin.pase.modelo.integracion.excepciones.PaseException;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;
import com.gigya.socialize.android.GSSession;

import java.io.IOException;
import java.io.Serializable;

class SessionManager {

    private static final String TAG = SessionManager.class.getCanonicalName();

    private static final String SESSION_PASE_USER_DATA_KEY_NAME = "sessionPaseUserDataKey";
    
    private static final String SESSION_PASE_SITE_DATA_KEY_NAME = "sessionPaseSiteDataKey";

    /**
     * Used when no expiration was set through setSessionExpirationSeconds; 473040000 = 15 × 365 ×
     * 86400 seconds.
     */
    private static final long DEFAULT_SESSION_PASE_EXPIRATION_SECONDS = 473040000L; // 15 years

    /**
     * Created eagerly when the class loads, so the constructor reads preferences at that moment
     * and AppContextHolder must already be able to supply them.
     */
    private static SessionManager instance = new SessionManager();

    private UsuarioVO loggedPaseUser;

    /**
     * Null means the default expiration is used when building a Gigya session.
     */
    private Long sessionExpirationSeconds = null;

    /**
     * Kept in memory only and never written to preferences.
     */
    private UsuarioVO onLoginPaseUser;

    private SitioVO site;

    private SessionManager() {
        loadPersistedSession();
        loadSite();
        
    }

    private void loadPersistedSession() {
        AppContextHolder contextHolder = AppContextHolder.getInstance();
        SharedPreferences preferences = contextHolder.getPreferences();

        // A missing key or a parse failure leaves loggedPaseUser unchanged; the parse failure is
        // only logged.
        String paseUserJson = preferences.getString(SESSION_PASE_USER_DATA_KEY_NAME, null);
        if (paseUserJson != null) {
            try {
                this.loggedPaseUser = jsonToObject(paseUserJson, UsuarioVO.class);

            } catch (IOException e) {
                Log.w(TAG, "No se pudo cargar datos pase del dispositivo", e);
            }
        }
    }

    private void loadSite() {
        AppContextHolder contextHolder = AppContextHolder.getInstance();
        SharedPreferences preferences = contextHolder.getPreferences();

        String siteJson = preferences.getString(SESSION_PASE_SITE_DATA_KEY_NAME, null);
        if (siteJson != null) {
            try {
                this.site = jsonToObject(siteJson, SitioVO.class);

            } catch (IOException e) {
                Log.w(TAG, "No se pudo cargar datos del sitio pase del dispositivo", e);
            }
        }
    }
    
    
    private <T> T jsonToObject(String json, Class<T> objectClass) throws IOException {
        return JacksonMapper.objectOrThrow(json, objectClass);
    }

    /**
     * If serialization fails the key is not written, so the previously stored value stays in
     * preferences.
     */
    private void savePersistentSession() {
        AppContextHolder contextHolder = AppContextHolder.getInstance();
        SharedPreferences.Editor preferencesEditor = contextHolder.getPreferences().edit();
        try {
            preferencesEditor.putString(SESSION_PASE_USER_DATA_KEY_NAME, objectToJson(loggedPaseUser));

        } catch (IOException e) {
            Log.e(TAG, "No se pudo persistir datos pase en dispositivo", e);
        }

        // apply writes to disk asynchronously, while the in-memory preferences reflect the change
        // at once.
        preferencesEditor.apply();
    }
    
    private void saveSite() {
        AppContextHolder contextHolder = AppContextHolder.getInstance();
        SharedPreferences.Editor preferencesEditor = contextHolder.getPreferences().edit();
        try {
            preferencesEditor.putString(SESSION_PASE_SITE_DATA_KEY_NAME, objectToJson(site));

        } catch (IOException e) {
            Log.e(TAG, "No se pudo persistir sitio pase en dispositivo", e);
        }

        preferencesEditor.apply();
    }
    
    private String objectToJson(Serializable object) throws IOException {
        return JacksonMapper.string(object);
    }

    static SessionManager getInstance() {
        return instance;
    }


    /**
     * Refuses to cache a user without a valid Gigya session: it first clears all Pase state and
     * then throws, so callers get the exception and an emptied session.
     */
    void updateCachedPaseUser(UsuarioVO paseUser) throws PaseException {
        GSSession gigyaSession = GSAPI.getInstance().getSession();

        if (gigyaSession == null || !gigyaSession.isValid()) {
            clearPaseSession();
            throw new PaseException("Se intentó actualizar una sesión inexistente. Debe existir una sesión Gigya previa");
        }

        this.loggedPaseUser = paseUser;
        savePersistentSession();
    }
    
    
    /**
     * Unlike updateCachedPaseUser, this needs no Gigya session.
     */
    void updateCachedSite(SitioVO site) throws PaseException {

        this.site = site;
        saveSite();
    }

    /**
     * Order matters: the Gigya session is installed first so that updateCachedPaseUser finds it
     * valid.
     */
    void createPaseSessionFromToken(String sessionToken, String sessionSecret, UsuarioVO paseUser) throws PaseException {
        recreateGigyaSessionFromToken(sessionToken, sessionSecret);

        updateCachedPaseUser(paseUser);
    }

    private void recreateGigyaSessionFromToken(String sessionToken, String sessionSecret) throws PaseException {
        if (sessionSecret == null || sessionSecret == null) {
            throw new PaseException("Se intentó crear una sesión gigya con token y secret nulos");
        }

        GSSession session;

        // An explicitly set expiration takes precedence over the fifteen-year default.
        if (sessionExpirationSeconds != null) {
            session = new GSSession(sessionToken, sessionSecret, sessionExpirationSeconds);
        } else {
            session = new GSSession(sessionToken, sessionSecret, DEFAULT_SESSION_PASE_EXPIRATION_SECONDS);
        }

        GSAPI.getInstance().setSession(session);
    }

    boolean isValidPaseSession() {
        GSSession gigyaSession = GSAPI.getInstance().getSession();
        return (loggedPaseUser != null && gigyaSession != null && gigyaSession.isValid());
    }

    /**
     * Setting loggedPaseUser to null is enough on its own to make isValidPaseSession return false.
     */
    void clearPaseSession() {
        GSAPI.getInstance().logout();

        loggedPaseUser = null;
        
        site = null;
        
        savePersistentSession();
        saveSite();
    }

    /**
     * Falls back to reloading from preferences when the in-memory user is null, so a user
     * persisted earlier can still be returned.
     */
    UsuarioVO getCachedPaseUser() {
        if (loggedPaseUser == null) {
            loadPersistedSession();
        }

        return loggedPaseUser;
    }
    
    
    /**
     * Same lazy reload as getCachedPaseUser, applied to the site.
     */
    SitioVO getCachedSiteDetails() {
        if (site == null) {
            loadSite();
        }

        return site;
    }

    
    public void setSessionExpirationSeconds(long sessionExpirationSeconds) {
        this.sessionExpirationSeconds = sessionExpirationSeconds;
    }


    /**
     * Rebuilds the Pase session from a still-valid Gigya session and then runs nextRequestTask.
     * Gigya user info is fetched and passed as JSON to OnLoginRequestTask, and the listener's
     * onSuccess caches the user and executes the pending task. If the Gigya session is missing or
     * invalid, nothing runs and the pending task is dropped, leaving only log output.
     */
    void tryAutoLogin(final PaseConnector paseConnector, final AsyncTask<Void, Void, PaseRespuesta> nextRequestTask) {

        SocialLoginListener loginListener = new SocialLoginListener() {
            @Override
            public void onShowRegistrationForm(UsuarioVO paseUser) {
                Log.w(TAG, "No debería ejecutarse onShowRegistrationForm al intentar reconectar la sesion pase");
            }

            @Override
            public void onMailError(UsuarioVO paseUser) {
                Log.w(TAG, "No debería ejecutarse onMailError al intentar reconectar la sesion pase");
            }

            @Override
            public void onSuccess(UsuarioVO paseUser) {
                try {
                    // If caching fails, onError(PaseException) throws a RuntimeException, so the
                    // pending task below is not executed.
                    updateCachedPaseUser(paseUser);
                    Log.i(TAG, "Se recuperó sesión web pase exitosamente");

                } catch (PaseException e) {
                    onError(e);
                }

                Log.i(TAG, "Se retomará la tarea: " + nextRequestTask.getClass());
                // The pending task must be an instance that has never been executed, since
                // AsyncTask rejects a second execute.
                nextRequestTask.execute();
            }

            @Override
            public void onError(PaseRespuestaError paseRespuestaError) {
                Log.e(TAG, "Error reconectando sesión pase: " + paseRespuestaError.toString());
            }

            @Override
            public void onError(PaseException e) {
                // Failures reported as exceptions, including a Gigya error response, end in an
                // unchecked exception thrown from the callback.
                throw new RuntimeException("Error inesperado reconectando sesión pase", e);
            }

            @Override
            public void onCancel() {
                Log.w(TAG, "No debería ejecutarse onCancel al intentar reconectar la sesión pase");
            }
        };

        if (GSAPI.getInstance().getSession() != null && GSAPI.getInstance().getSession().isValid()) {
        	
            GSAPI.getInstance().sendRequest("socialize.getUserInfo", null, new GSResponseListener() {
                @Override
                public void onGSResponse(String method, GSResponse response, Object context) {
                    // An error code of 0 is treated as success; the user data is handed on as a
                    // JSON string.
                    if (response.getErrorCode() == 0) {
                        Log.i(TAG, "Respuesta exitosa en socialize.getUserInfo Gigya: " + method + " " + response.toString());

                        new OnLoginRequestTask(loginListener, paseConnector, response.getData().toJsonString()).execute();

                    } else {
                        Log.e(TAG, "Respuesta con error en socialize.getUserInfo Gigya: " + method + " " + response.toString());

                        PaseException e = new PaseException("gigya retornó el siguiente error: " + response.getErrorMessage());
                        loginListener.onError(e);
                    }
                }
            }, null);
        } else {
        	Log.i(TAG, "No se pudo realizar autologin: " + " gigyaSession " + GSAPI.getInstance().getSession() );
        	
        	if (GSAPI.getInstance().getSession() != null ){
        		Log.i(TAG, "No se pudo realizar autologin: " + " isValidGigyaSession " +  GSAPI.getInstance().getSession().isValid());
        	}
        }
    }


    /**
     * Variant of tryAutoLogin used after a social registration was rejected with HTTP 403. Here
     * the registration task is rerun only from onShowRegistrationForm, while onSuccess just logs,
     * and a missing or invalid Gigya session drops the task with only log output.
     */
    void retrySocialRegistrationRequestTask(final PaseConnector paseConnector, final RegisterSocialAccountRequestTask registerSocialAccountRequestTask) {

        SocialLoginListener loginListener = new SocialLoginListener() {
            @Override
            public void onShowRegistrationForm(UsuarioVO paseUser) {
                Log.i(TAG, "Se retomará la tarea: " + registerSocialAccountRequestTask.getClass());
                registerSocialAccountRequestTask.execute();
            }

            @Override
            public void onMailError(UsuarioVO paseUser) {
                Log.w(TAG, "No debería ejecutarse onMailError al intentar retomar una registración social pase");
            }

            @Override
            public void onSuccess(UsuarioVO paseUser) {
                Log.e(TAG, "No debería ejecutarse onSuccess al intentar retomar una registración social pase");
            }

            @Override
            public void onError(PaseRespuestaError paseRespuestaError) {
                Log.e(TAG, "Error reconectando sesión pase: " + paseRespuestaError.toString());
            }

            @Override
            public void onError(PaseException e) {
                // A Gigya error response or any other exception surfaces as an unchecked
                // exception, and the registration task is not rerun.
                throw new RuntimeException("Error inesperado reconectando sesión pase", e);
            }

            @Override
            public void onCancel() {
                Log.w(TAG, "No debería ejecutarse onCancel al intentar retomar una registracion social pase");
            }
        };

        if (GSAPI.getInstance().getSession() != null && GSAPI.getInstance().getSession().isValid()) {
            GSAPI.getInstance().sendRequest("socialize.getUserInfo", null, new GSResponseListener() {
                @Override
                public void onGSResponse(String method, GSResponse response, Object context) {
                    // Success is detected by comparing against GigyaResponseCode.SUCCESS.
                    if (GigyaResponseCode.SUCCESS.getCode() == response.getErrorCode()) {
                        Log.i(TAG, "Respuesta exitosa en socialize.getUserInfo Gigya: " + method + " " + response.toString());

                        new OnLoginRequestTask(loginListener, paseConnector, response.getData().toJsonString()).execute();

                    } else {
                        Log.e(TAG, "Respuesta con error en socialize.getUserInfo Gigya: " + method + " " + response.toString());

                        PaseException e = new PaseException("gigya retornó el siguiente error: " + response.getErrorMessage());
                        loginListener.onError(e);
                    }
                }
            }, null);
        } else {
        	Log.i(TAG, "No se pudo retomar registración social: " + " gigyaSession " + GSAPI.getInstance().getSession() );
        	
        	if (GSAPI.getInstance().getSession() != null ){
        		Log.i(TAG, "No se pudo retomar registración social: " + " isValidGigyaSession " +  GSAPI.getInstance().getSession().isValid());
        	}
        }
    }

    /**
     * Stored in memory only; clearPaseSession does not reset it.
     */
    void setOnLoginPaseUser(UsuarioVO paseUser) {
        onLoginPaseUser = paseUser;
    }

    UsuarioVO getOnLoginPaseUser() {
        return onLoginPaseUser;
    }
}

/*
 * Singleton entry point of the SDK that connects the Pase backend connector with the Gigya
 * social-login API and turns each public call into an AsyncTask or a Gigya request that reports
 * back through listener callbacks. initialize must run before the other calls, because it builds
 * paseConnector, configures GSAPI, registers the accounts listener that routes Gigya login and
 * logout events, and starts a site-details fetch that then attempts autologin. Listener routing
 * uses a one-shot "current" listener, set per call and cleared once notified, that falls back to a
 * "default" listener given at initialization or through a setter. The autologin flag and the
 * registration origin name persist in shared preferences reached through AppContextHolder.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.task;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import ar.com.zalnenor.pase.mobile.androidsdk.PaseClient;
import ar.com.zalnenor.pase.mobile.androidsdk.R;
import ar.com.zalnenor.pase.mobile.androidsdk.entity.PaseRespuestaError;
import ar.com.zalnenor.pase.mobile.androidsdk.enums.GigyaResponseCode;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.CaptchaListener;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.LogoutListener;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.SiteListener;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.SocialLoginListener;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.UserListener;
import ar.com.zalnenor.pase.mobile.androidsdk.network.PaseConnector;
import ar.com.zalnenor.pase.mobile.androidsdk.network.PaseConnectorVolleyImpl;

import com.jalvilin.pase.modelo.integracion.entidades.SitioVO;
import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;
import com.jalvilin.pase.modelo.integracion.enumerados.GeneroUsuarioAbreviaturaGigyaEnum;
import com.jalvilin.pase.modelo.integracion.enumerados.ProveedorIdentidadEnum;
import com.jalvilin.pase.modelo.integracion.excepciones.PaseException;
import com.jalvilin.pase.modelo.integracion.util.BirthDatePaseConverter;
import com.jalvilin.pase.servicios.modelointerfaz.conector.PaseConectorException;
import com.facebook.FacebookSdk;
import com.gigya.socialize.GSArray;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.GSAPI;
import com.gigya.socialize.android.event.GSAccountsEventListener;
import com.gigya.socialize.android.event.GSLoginUIListener;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

public class PaseClientImpl implements PaseClient {

    private static final String TAG = "PaseClientImpl";

    /**
     * Because this is false, supportSilentLogin in doSocialLogin is false for every provider,
     * including the one socialProviderSupportSilentLogin accepts.
     */
    private static final boolean SILENT_LOGIN_ENABLED = false;
    
    /**
     * Preference key for the autologin flag; isEnabledAutologin reads a missing key as true, so
     * autologin stays on until setAutologin(false) stores false.
     */
    private static final String PASE_AUTOLOGIN_BY_TOKEN_KEY_NAME = "paseAutoLoginByTokenKey";

    /**
     * Preference key for the origin name that addPaseUserOriginName adds to new users as the
     * ORIGEN_USUARIO attribute.
     */
    private static final String PASE_USER_ORIGIN_KEY_NAME = "paseUserOriginKey";

    /**
     * Created eagerly, and the constructor is private, so every caller of getInstance shares this
     * object and all the listener and connector state below.
     */
    private static final PaseClient instance = new PaseClientImpl();

    /**
     * Fallback for logout events when no one-shot listener is pending; it may be null, in which
     * case a Gigya logout only logs a warning.
     */
    private LogoutListener defaultLogoutListener;

    /**
     * One-shot listener set by logout(LogoutListener) and cleared right after it is notified, by
     * logout itself or by the accounts onLogout.
     */
    private LogoutListener currentLogoutListener;

    private Context context;

    /**
     * Stored by setDefaultPreferencesFileName and handed to AppContextHolder only inside
     * initialize, so it must be set before initialize to have any effect.
     */
    private String preferencesFileName;

    /**
     * Assigned in initialize and passed to every request task; a request made before initialize
     * hands the task a null connector.
     */
    private PaseConnector paseConnector;

    /**
     * Required non-null by initialize; receives social login results whenever no one-shot listener
     * is pending, and all autologin outcomes.
     */
    private SocialLoginListener defaultSocialLoginListener;

    /**
     * One-shot listener for the next social login; the accounts onLogin consumes it, and cancel or
     * error paths clear it, so later events go to the default.
     */
    private SocialLoginListener currentSocialLoginListener;

     private PaseClientImpl() {
    }

    public static PaseClient getInstance() {
        return instance;
    }
    
    @Override
    public void setDefaultPreferencesFileName(final String fileName) {
        this.preferencesFileName = fileName;
    }

    @Override
    public void initialize(final String paseClientId, final Context context, final String paseClientSecret,
            final String gigyaApiKey, final SocialLoginListener listener, final String facebookAppId) {
        
        // The Facebook app id is set before the shared initialization path, so it is already in
        // place when GSAPI is initialized.
        FacebookSdk.setApplicationId(facebookAppId);
        initialize(paseClientId, context, paseClientSecret, gigyaApiKey, listener);
    }
    
    @Override
    public void initialize(final String paseClientId, final Context context, final String paseClientSecret, final String gigyaApiKey, final SocialLoginListener listener) {
        // AppContextHolder is set up first because isEnabledAutologin and the preference setters
        // read shared preferences through it.
        AppContextHolder.init(context);
        AppContextHolder.getInstance().setPreferencesFileName(preferencesFileName);
        this.context = context;
        this.defaultSocialLoginListener = listener;
        
        // The field is assigned before this check, so a null listener throws here, after the
        // context is stored but before any connector or Gigya setup.
        if (this.defaultSocialLoginListener == null) {
            throw new RuntimeException("SocialLoginListener seteado no puede ser nulo");
        }
        
        try {
            // The connector gets the client credentials and a certificate stream from a raw
            // resource; a PaseConectorException thrown here skips all Gigya setup and goes to the
            // catch below.
            paseConnector = new PaseConnectorVolleyImpl(paseClientId, paseClientSecret,
                    this.context.getResources().openRawResource(R.raw.certif_mobileti_jalvilin_com), this.context.getApplicationContext());
            GSAPI.OPTION_SHOW_PROGRESS_ON_REQUEST = false;
            GSAPI.getInstance().initialize(this.context, gigyaApiKey);
            // This accounts listener is where Gigya login and logout events reach the SDK,
            // whichever login UI, login call or session restore produced them.
            GSAPI.getInstance().setAccountsEventListener(new GSAccountsEventListener() {
                @Override
                public void onLogout(Object context) {
                    Log.i(TAG, "Deslogueando sesión Gigya. Contexto: " + context);
                    // A pending one-shot listener gets the event once and is cleared; otherwise
                    // the default gets it, and with neither set only a warning is logged.
                    if (currentLogoutListener != null) {
                        currentLogoutListener.onSuccess();
                        currentLogoutListener = null;
                    } else if (defaultLogoutListener == null) {
                        Log.w(TAG, "No se seteó ningún logoutListener");
                    } else {
                        defaultLogoutListener.onSuccess();
                    }
                }

                @Override
                public void onLogin(GSObject data, Object context) {
                    Log.i(TAG, "Entrando en onLogin Gigya. context: " + context);

                    OnLoginRequestTask task;
                    // Gigya's login data is serialized to JSON for OnLoginRequestTask to exchange
                    // with Pase; a pending one-shot listener is used once and cleared so the next
                    // login falls back to the default.
                    if (currentSocialLoginListener != null) {
                        task = new OnLoginRequestTask(currentSocialLoginListener, paseConnector,
                                data.toJsonString());
                        currentSocialLoginListener = null;
                    } else {
                        task = new OnLoginRequestTask(defaultSocialLoginListener, paseConnector,
                                data.toJsonString());
                    }
                    task.execute();
                }
            });

            // Site details are fetched on every initialize, and autologin is attempted in all
            // three callbacks, so success or failure of the fetch only decides when the attempt
            // runs, not whether it does.
            getSiteDetails(new SiteListener() {
                @Override
                public void onSuccess(final SitioVO response) {
                    if (isEnabledAutologin()) {
                        tryAutoLogin();
                    } else {
                        Log.i(TAG, "No se pudo realizar autologin: isEnabledAutoLogin " + isEnabledAutologin());
                    }
                }
                
                @Override
                public void onError(PaseRespuestaError paseError) {
                    if (isEnabledAutologin()) {
                        tryAutoLogin();
                    } else {
                        Log.i(TAG, "No se pudo realizar autologin: isEnabledAutoLogin " + isEnabledAutologin());
                    }

                }

                @Override
                public void onError(PaseException paseException) {
                    if (isEnabledAutologin()) {
                        tryAutoLogin();
                    } else {
                        Log.i(TAG, "No se pudo realizar autologin: isEnabledAutoLogin " + isEnabledAutologin());
                    }

                }
            });
            
        } catch (PaseConectorException e) {
            Log.e(TAG, "Iinicializando pase-android-sdk", e);
            // Initialization failures go to the default listener, which the null check above has
            // already proven non-null.
            defaultSocialLoginListener.onError(new PaseException(e));
        }
    }
    
    /**
     * Autologin needs an existing, valid Gigya session; it fetches the user info and feeds that
     * JSON to the same OnLoginRequestTask used by interactive login, always with the default
     * listener.
     */
    private void tryAutoLogin() {
        if (GSAPI.getInstance().getSession() != null && GSAPI.getInstance().getSession().isValid()) {
            GSAPI.getInstance().sendRequest("socialize.getUserInfo", null, new GSResponseListener() {
                @Override
                public void onGSResponse(String method, GSResponse response, Object context) {
                    // Any code other than success becomes a PaseException carrying Gigya's
                    // message, sent to the default listener; with no valid session nothing is
                    // reported, only logged.
                    if (GigyaResponseCode.SUCCESS.getCode() == response.getErrorCode()) {
                        Log.i(TAG, "Respuesta exitosa en socialize.getUserInfo Gigya: " + method + " " + response.toString());
                        
                        new OnLoginRequestTask(defaultSocialLoginListener, paseConnector, response.getData().toJsonString()).execute();
                    } else {
                        Log.e(TAG, "Respuesta con error en socialize.getUserInfo Gigya: " + method + " " + response.toString());
                        PaseException paseException = new PaseException("gigya retornó el siguiente error: " + response.getErrorMessage());
                        defaultSocialLoginListener.onError(paseException);
                    }
                }
            }, null);
        } else {
            Log.i(TAG, "No se pudo realizar autologin: isEnabledAutoLogin " + isEnabledAutologin() + " gigyaSession " + GSAPI.getInstance().getSession());
            if (GSAPI.getInstance().getSession() != null) {
                Log.i(TAG, "No se pudo realizar autologin: isValidGigyaSession " + GSAPI.getInstance().getSession().isValid());
            }
        }
    } 

    private boolean isEnabledAutologin() {
        // Defaults to true when the key has never been written, for example on first launch.
        return AppContextHolder.getInstance().getPreferences().getBoolean(PASE_AUTOLOGIN_BY_TOKEN_KEY_NAME, true);
    }

    public void setAutologin(final boolean enabled) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next isEnabledAutologin call already sees the new value.
        final SharedPreferences.Editor edit = AppContextHolder.getInstance().getPreferences().edit();
        edit.putBoolean(PASE_AUTOLOGIN_BY_TOKEN_KEY_NAME, enabled);
        edit.apply();
    }

    @Override
    public void setSessionExpirationSeconds(final long sessionExpirationSeconds) {
        SessionManager.getInstance().setSessionExpirationSeconds(sessionExpirationSeconds);
    }
    
    @Override
    public void setDefaultRegistrationUserOriginName(final String userOriginName) {
        // Kept in preferences rather than a field, so it survives restarts and applies to every
        // later registration through addPaseUserOriginName.
        final SharedPreferences.Editor edit = AppContextHolder.getInstance().getPreferences().edit();
        edit.putString(PASE_USER_ORIGIN_KEY_NAME, userOriginName);
        edit.apply();
    }
    
    private String getDefaultRegistrationUserOriginName() {
        return AppContextHolder.getInstance().getPreferences().getString(PASE_USER_ORIGIN_KEY_NAME, null);
    }

    @Override
    public void setDefaultLogoutListener(final LogoutListener logoutListener) {
        this.defaultLogoutListener = logoutListener;
    }

    @Override
    public void login(final String email, final String password, final UserListener userListener) {

        // Email and password login runs as a LoginRequestTask and reports only to userListener,
        // never to the social login listeners.
        new LoginRequestTask(userListener, paseConnector, email, password).execute();
    }


    @Override
    public void simpleSocialLogin(final SocialLoginListener socialLoginListener, final Collection<String> enabledProviders) {

        // Each provider name is copied into a GSArray under "enabledProviders"; an empty
        // collection sends an empty array, and a null collection throws in the loop.
        GSObject params = new GSObject();
        GSArray providers = new GSArray();

        for (String provider : enabledProviders) {
            providers.add(provider);
        }

        params.put("enabledProviders", providers);

        simpleSocialLogin(socialLoginListener, params);
    }

    @Override
    public void simpleSocialLogin(final SocialLoginListener socialLoginListener, final GSObject params) {
        // The argument may be null only if a default exists; a non-null argument becomes the
        // one-shot listener that the accounts onLogin reads.
        if (socialLoginListener == null && defaultSocialLoginListener == null) {
            throw new RuntimeException("Falta agregar un defaultSocialLoginListener");
        }

        // A null argument leaves any listener pending from an earlier call in place, so that
        // listener receives the next login.
        if (socialLoginListener != null) {
            currentSocialLoginListener = socialLoginListener;
        }

        // This listener only logs and handles cancel. A successful login is delivered through the
        // accounts listener's onLogin set in initialize. UI errors are logged and reported to the
        // argument or the default listener.
        GSAPI.getInstance().showLoginUI(params, new GSLoginUIListener() {

            @Override
            public void onLoad(Object context) {
                Log.i(TAG, "Gigya loginUI was loaded");
            }

            @Override
            public void onError(GSResponse response, Object context) {
                Log.e(TAG, "Error en showLoginUI: " + response.getErrorMessage() + " detalle: "
                        + response.getErrorDetails() + " código: " + response.getErrorCode() + " contexto: "
                        + context);
                // Clearing the pending listener here means any later accounts login event is
                // routed to the default listener instead.
                SocialLoginListener listener = socialLoginListener != null ? socialLoginListener : defaultSocialLoginListener;
                currentSocialLoginListener = null;
                listener.onError(new PaseException("Gigya retornó el siguiente error: " + response.getErrorMessage()));
            }

            @Override
            public void onClose(boolean canceled, Object context) {
                Log.i(TAG, "Se cerró Gigya loginUI: canceled " + canceled + " context " + context);
                if (canceled) {
                    // Uses the argument, not currentSocialLoginListener, and clears
                    // currentSocialLoginListener on cancel.
                    SocialLoginListener listener = socialLoginListener != null ? socialLoginListener : defaultSocialLoginListener;
                    currentSocialLoginListener = null;
                    listener.onCancel();
                }
            }

            @Override
            public void onLogin(String provider, GSObject user, Object context) {
                Log.i(TAG, "Se logueó en Gigya loginUI provider: " + provider);
            }
        }, null);


    }

    @Override
    public void simpleSocialLogin(final Collection<String> enabledProviders) {
        // Passing null means results go to the default listener, or to a one-shot listener left
        // pending by an earlier call.
        simpleSocialLogin(null, enabledProviders);
    }

    @Override
    public void logout(final LogoutListener socialLogoutListener) {
        // The argument is stored before the check, so a null argument also wipes any pending
        // one-shot logout listener.
        currentLogoutListener = socialLogoutListener;

        if (currentLogoutListener == null && defaultLogoutListener == null) {
            throw new RuntimeException("Falta agregar un socialLogoutListener");
        }

        try {
            // Listeners are notified here directly after the Pase session is cleared, separately
            // from the accounts onLogout callback.
            SessionManager.getInstance().clearPaseSession();

            if (currentLogoutListener != null) {
                currentLogoutListener.onSuccess();
                currentLogoutListener = null;
            } else {
                defaultLogoutListener.onSuccess();
            }

        } catch (final RuntimeException socialLoginException) {
            // The try also covers onSuccess, so a RuntimeException thrown by the one-shot
            // listener's onSuccess lands here before it is cleared, and that same listener then
            // gets onError.
            Log.e(TAG, "Error deslogueando al usuario", new PaseException(socialLoginException));
            if (currentLogoutListener != null) {
                currentLogoutListener.onError(new PaseException(socialLoginException));
                currentLogoutListener = null;
            } else {
                defaultLogoutListener.onError(new PaseException(socialLoginException));
            }
        }


    }

    @Override
    public void logout() {
        // No listener is required here; with a null default, success and failure both pass
        // silently except for the error log.
        try {
            SessionManager.getInstance().clearPaseSession();

            if (defaultLogoutListener != null) {
                defaultLogoutListener.onSuccess();
            }


        } catch (final RuntimeException socialLoginException) {
            Log.e(TAG, "Error deslogueando al usuario", socialLoginException);
            if (defaultLogoutListener != null) {
                defaultLogoutListener.onError(new PaseException(socialLoginException));
            }
        }
    }

    @Override
    public void submitSocialRegistration(final UsuarioVO newUser, final UserListener userSocialLoginListener) {
        // The stored origin name is added to the caller's own newUser object before the social
        // registration task runs.
        addPaseUserOriginName(newUser);
        new RegisterSocialAccountRequestTask(userSocialLoginListener, paseConnector, newUser).execute();
    }

    @Override
    public void submitSocialRegistration(final String email, final String firstName, final String lastName, final GeneroUsuarioAbreviaturaGigyaEnum gender, final Date birthDate, final Map<String, String> userAttributes, final UserListener userSocialLoginListener) {
        // Profile fields of the user returned by getOnLoginPaseUser are overwritten with the given
        // values; gender must be non-null because its Gigya abbreviation is read.
        UsuarioVO usuarioVO = SessionManager.getInstance().getOnLoginPaseUser();
        usuarioVO.setEmail(email);
        usuarioVO.setNombre(firstName);
        usuarioVO.setApellido(lastName);
        usuarioVO.setGenero(gender.getAbreviaturaGigya());
        usuarioVO.setFechaNacimiento(new BirthDatePaseConverter().format(birthDate));
        usuarioVO.setAtributoMap(userAttributes);
        addPaseUserOriginName(usuarioVO);
        new RegisterSocialAccountRequestTask(userSocialLoginListener, paseConnector, usuarioVO).execute();
    }

    @Override
    public void submitLocalRegistration(final String email, final String password, final String firstName,
            final String lastName, final GeneroUsuarioAbreviaturaGigyaEnum gender, final Date birthDate,
            final Map<String, String> userAttributes, final String captcha, final UserListener userSocialLoginListener) {

        // RegisterAccountRequestTask rejects users without ORIGEN_USUARIO, so a stored origin name
        // is needed here unless userAttributes already holds that key.
        UsuarioVO usuarioVO = new UsuarioVO();
        usuarioVO.setEmail(email);
        usuarioVO.setPalabraClave(password);
        usuarioVO.setNombre(firstName);
        usuarioVO.setApellido(lastName);
        usuarioVO.setGenero(gender.getAbreviaturaGigya());
        usuarioVO.setFechaNacimiento(new BirthDatePaseConverter().format(birthDate));
        usuarioVO.setAtributoMap(userAttributes);
        addPaseUserOriginName(usuarioVO);

        new RegisterAccountRequestTask(userSocialLoginListener, paseConnector, usuarioVO, captcha).execute();
    }

    @Override
    public void submitLocalRegistration(final UsuarioVO newUser, final String captcha,
            final UserListener userSocialLoginListener) {
        addPaseUserOriginName(newUser);
        new RegisterAccountRequestTask(userSocialLoginListener, paseConnector, newUser, captcha).execute();
    }

    private void addPaseUserOriginName(final UsuarioVO newUser) {
        // Adds the attribute only when a name is stored; otherwise the user's attributes are left
        // as they are.
        if (getDefaultRegistrationUserOriginName() != null) {
            newUser.agregarAtributo("ORIGEN_USUARIO", getDefaultRegistrationUserOriginName());
        }
    }

    private boolean socialProviderSupportSilentLogin(final String provider) {
        // Only a provider whose name equals GOOGLE_PLUS's name qualifies, and doSocialLogin still
        // ANDs the result with SILENT_LOGIN_ENABLED.
        return ProveedorIdentidadEnum.GOOGLE_PLUS.getNombre().equals(provider);
    }

    @Override
    public void doSocialLogin(final Activity activityResult, final SocialLoginListener socialLoginListener,
            final String provider, final GSObject params) {
        if (socialLoginListener == null && defaultSocialLoginListener == null) {
            throw new RuntimeException("Falta agregar un defaultSocialLoginListener");
        }

        // Unlike simpleSocialLogin, the argument is assigned even when null, so a null argument
        // clears any pending one-shot listener.
        currentSocialLoginListener = socialLoginListener;

        GSObject paseParams;
        // With non-null params the caller's own object is modified by the puts below.
        if (params == null) {
            paseParams = new GSObject();
        } else {
            paseParams = params;
        }

        // These two keys are written last, so they replace any "provider" or "lang" values the
        // caller supplied.
        paseParams.put("provider", provider);
        paseParams.put("lang", "es");

        boolean supportSilentLogin = socialProviderSupportSilentLogin(provider) && SILENT_LOGIN_ENABLED;

        try {
            GSAPI.getInstance().login(activityResult, paseParams, new GSResponseListener() {

                @Override
                public void onGSResponse(final String method, final GSResponse response, final Object context) {

                    // Success only logs; the Pase exchange happens in the accounts onLogin, which
                    // also consumes the one-shot listener.
                    if (GigyaResponseCode.SUCCESS.getCode() == response.getErrorCode()) {
                        Log.i(TAG, "Respuesta exitosa en login Gigya: " + method + " " + response.toString());

                    } else {
                        Log.e(TAG, "Respuesta en login Gigya: " + method + " " + response.toString());
                        SocialLoginListener listener;

                        if (currentSocialLoginListener != null) {
                            listener = currentSocialLoginListener;
                        } else {
                            listener = defaultSocialLoginListener;
                        }

                        // The cancel code maps to onCancel and any other error code to onError;
                        // the pending listener is cleared in both cases.
                        if (GigyaResponseCode.OPERATION_CANCELED_ERROR.getCode() == response.getErrorCode()) {
                            listener.onCancel();
                        } else {
                            final PaseException socialLoginException = new PaseException(
                                    "Gigya retornó el siguiente error: " + response.getErrorMessage());
                            listener.onError(socialLoginException);
                        }

                        currentSocialLoginListener = null;
                    }

                }
            }, supportSilentLogin, null);
        } catch (Exception e) {
            // A synchronous failure reports to the argument or the default listener.
            // currentSocialLoginListener is cleared.
            SocialLoginListener listener = socialLoginListener != null ? socialLoginListener : defaultSocialLoginListener;
            currentSocialLoginListener = null;
            listener.onError(new PaseException(e));
        }


    }

    @Override
    public void doSocialLogin(final Activity activityResult, final String provider, final GSObject params) {
        // A null listener clears the pending one and routes results to the default.
        doSocialLogin(activityResult, null, provider, params);
    }

    @Override
    public void modifyUser(final UsuarioVO usuarioVO, final UserListener userListener) {
        new ModifyUserRequestTask(userListener, paseConnector, usuarioVO).execute();
    }

    @Override
    public boolean isValidPaseSession() {
        // These three getters read SessionManager state only and start no network request.
        return SessionManager.getInstance().isValidPaseSession();
    }

    @Override
    public UsuarioVO getCachedPaseUser() {
        return SessionManager.getInstance().getCachedPaseUser();
    }

    @Override
    public SitioVO getCachedSiteDetails() {
        return SessionManager.getInstance().getCachedSiteDetails();
    }

    @Override
    public void getCaptcha(final CaptchaListener captchaListener) {
        new GetCaptchaImageTask(captchaListener, paseConnector).execute();
    }

    @Override
    public void getPaseUser(final UserListener userListener) {
        new GetUserRequestTask(userListener, paseConnector).execute();
    }

    @Override
    public void resetPassword(final String newPassword, final String identification, final UserListener userListener) {
        // The parameters arrive as (newPassword, identification) but are passed to the task as
        // (identification, newPassword).
        new ResetPasswordRequestTask(userListener, paseConnector, identification, newPassword).execute();
    }

    @Override
    public void getSiteDetails(final SiteListener siteListener) {
        // initialize also calls this to start autologin once the fetch completes.
        new GetSiteDetailsRequestTask(siteListener, paseConnector).execute();
    }

}

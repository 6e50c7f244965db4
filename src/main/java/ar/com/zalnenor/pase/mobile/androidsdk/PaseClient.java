/*
 * Declares the SDK's public operations: local and social registration, login, logout, social
 * login, reading and changing the user, password reset, captcha fetching and site details. Most
 * operations report results through listener callbacks, where success and the two error forms are
 * split as PaseListener defines. getCachedPaseUser, getCachedSiteDetails and isValidPaseSession
 * answer directly instead. The two initialize overloads take the services host, an app context, a
 * sign-in token, a client id and a social login listener, and the second also takes a site name.
 */
package ar.com.zalnenor.pase.mobile.androidsdk;

import android.app.Activity;
import android.content.Context;

import ar.com.zalnenor.pase.mobile.androidsdk.listener.CaptchaListener;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.LogoutListener;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.SiteListener;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.SocialLoginListener;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.UserListener;

import com.jalvilin.pase.modelo.integracion.entidades.SitioVO;
import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;
import com.jalvilin.pase.modelo.integracion.enumerados.GeneroUsuarioAbreviaturaGigyaEnum;
import com.gigya.socialize.GSObject;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

public interface PaseClient {
    /**
     * Local registration field by field; the overload below takes the same data already packed in
     * a UsuarioVO plus the captcha challenge text.
     */
    void submitLocalRegistration(String email, String userName, String userLastName,
                                 String nickname, GeneroUsuarioAbreviaturaGigyaEnum gender, Date birthdate,
                                 Map<String, String> categorizedPreferences, String origin, UserListener listener);
    
    void submitLocalRegistration(UsuarioVO usuarioVO, String captchaChallenge, UserListener listener);

    void login(final String email, final String password, final UserListener listener);

    /**
     * Logout comes with and without a per-call listener; setDefaultLogoutListener sets a listener
     * apart from any single call.
     */
    void logout();

    void logout(LogoutListener listener);

    void setDefaultLogoutListener(LogoutListener defaultLogoutListener);

    /**
     * Social login overloads take either a collection of provider names, with or without a
     * listener, or a Gigya GSObject of parameters. doSocialLogin instead names one provider and
     * also takes an Activity.
     */
    void simpleSocialLogin(Collection<String> providers);

    void simpleSocialLogin(SocialLoginListener listener, Collection<String> providers);

    void simpleSocialLogin(SocialLoginListener listener, GSObject params);

    void doSocialLogin(Activity activity, SocialLoginListener listener, final String provider, GSObject params);

    void doSocialLogin(Activity activity, String provider, GSObject params);

    /***
     * Initialize the sdk
     * @param host Services host
     * @param context App context
     * @param signInProvidersToken Sign In providers
     */
    void initialize(String host, Context context, String signInProvidersToken, String clientId, SocialLoginListener socialLoginListener);

    /**
     * Una variante de initialize que recibe un nombre del sitio especifico.
     *
     * @param host Services host
     * @param context App context
     * @param signInProvidersToken Sign In providers
     * @param siteName Nombre del sitio especifico
     */
    void initialize(String host, Context context, String signInProvidersToken, String clientId, SocialLoginListener socialLoginListener, String siteName);

    void setDefaultRegistrationUserOriginName(String defaultRegistrationUserOriginName);
    
    void setSessionExpirationSeconds(long sessionExpirationInSeconds);
    
    void setDefaultPreferencesFileName(String defaultPreferencesFileName);

    void getPaseUser(UserListener listener);

    /**
     * Synchronous counterpart of getPaseUser: it returns a UsuarioVO without a listener, as
     * getCachedSiteDetails does for getSiteDetails.
     */
    UsuarioVO getCachedPaseUser();
    
    boolean isValidPaseSession();

    void modifyUser(UsuarioVO usuarioVO, UserListener listener);

    void resetPassword(String email, String gigyaToken, UserListener listener);

    /**
     * Social registration, field by field or as a whole UsuarioVO. Unlike the local form, it takes
     * a provider and no first name, last name or origin.
     */
    void submitSocialRegistration(String email, String provider, String nickName, GeneroUsuarioAbreviaturaGigyaEnum genero, Date birthdate, Map<String, String> categorizedPreferences, UserListener listener);

    void submitSocialRegistration(UsuarioVO usuarioVO, UserListener listener);
    
    void getCaptcha(CaptchaListener listener);

    void getSiteDetails(SiteListener listener);

    SitioVO getCachedSiteDetails();
}

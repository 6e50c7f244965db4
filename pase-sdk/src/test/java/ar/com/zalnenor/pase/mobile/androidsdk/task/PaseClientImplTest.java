/*
 * Drives PaseClientImpl, the client singleton, through each of its public jobs against a local
 * PaseServer reached over HTTPS and through the Gigya social-login library. AsyncTask work goes to
 * one background thread with a count of unfinished tasks. Results posted to the main looper are
 * delivered only when the test idles that looper, so every call is followed by esperar on a
 * listener's flag. Setup starts the server and initializes the client for the site. Teardown
 * drains pending work, logs out and stops the server. The listener classes record what arrived and
 * throw AssertionError for any callback a test does not expect.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import ar.com.zalnenor.pase.mobile.androidsdk.PaseClient;
import ar.com.zalnenor.pase.mobile.androidsdk.entity.PaseRespuestaError;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.CaptchaListener;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.LogoutListener;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.SiteListener;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.SocialLoginListener;

import com.gigya.socialize.GSObject;
import com.jalvilin.pase.modelo.integracion.entidades.SitioVO;
import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;
import com.jalvilin.pase.modelo.integracion.enumerados.CodigoErrorEnum;
import com.jalvilin.pase.modelo.integracion.enumerados.GeneroUsuarioAbreviaturaGigyaEnum;
import com.jalvilin.pase.modelo.integracion.excepciones.PaseException;
import com.jalvilin.stubs.pase.PaseServer;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Each job of the SDK through PaseClientImpl, against the PASE stand-in server over its pinned TLS
 * and the Gigya stand-in. Tasks run one at a time on a thread of the test, as AsyncTask's serial
 * executor runs them; their results arrive on the main looper, which the test idles.
 */
@RunWith(RobolectricTestRunner.class)
public class PaseClientImplTest {

    /**
     * The site code the client is initialized with; the site-details test switches to another code
     * to get the server's rejection.
     */
    private static final String SITIO = "jalvilin-android";
    /** A user of the stand-in's data file. */
    private static final String LECTOR = "lector@jalvilin.example";
    private static final String CLAVE = "Lector2024";

    /**
     * getInstance gives the shared client, so each test relies on teardown's logout to leave no
     * session behind.
     */
    private final PaseClient pase = PaseClientImpl.getInstance();
    /** The default social login listener, which hears the automatic logins. */
    private final Oyente porDefecto = new Oyente();
    /**
     * The number of AsyncTasks handed to the executor and not yet finished; calma waits for it to
     * reach zero.
     */
    private final AtomicInteger tareas = new AtomicInteger();
    /**
     * A single thread runs tasks one at a time, in the order they were submitted.
     */
    private final ExecutorService hilo = Executors.newSingleThreadExecutor();
    private PaseServer servidor;
    private String url;

    @Before
    public void iniciar() throws Exception {
        // The count goes up before the task is queued, so calma cannot see zero while a task is
        // still waiting. The finally block lowers it even when the task throws.
        ShadowPausedAsyncTask.overrideExecutor(tarea -> {
            tareas.incrementAndGet();
            hilo.execute(() -> {
                try {
                    tarea.run();
                } finally {
                    tareas.decrementAndGet();
                }
            });
        });
        servidor = new PaseServer();
        // The port returned by start(0) completes the URL the client talks to.
        url = "https://pase.jalvilin.example:" + servidor.start(0);
        inicializar(SITIO);
        // Waits out the work started by initialize, including the site load, so each test begins
        // with nothing pending.
        calma();
    }

    @After
    public void terminar() throws Exception {
        // Pending tasks and callbacks are drained before logout, so logout does not run while a
        // task from the test is still in flight.
        calma();
        pase.logout();
        // Delivers whatever logout posted to the main looper before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        servidor.stop();
        hilo.shutdownNow();
    }

    @Test
    public void initializeLoadsTheSiteAndLogsBackInWithTheSignInSession() throws Exception {
        // Site details arrive after initialize has finished its work; the server's site has four
        // attributes.
        esperar(() -> pase.getCachedSiteDetails() != null);
        assertEquals(4, pase.getCachedSiteDetails().getAtributos().size());
        login(LECTOR, CLAVE);

        // As when the app starts again: a new connector, no web session, the sign-in session kept.
        inicializar(SITIO);
        // The login happens by itself and is reported to the default listener passed to
        // initialize.
        esperar(() -> porDefecto.llego);
        assertEquals(LECTOR, porDefecto.usuario.getEmail());
        Oyente leido = new Oyente();
        // Reading the user from the server confirms that the restored session works.
        pase.getPaseUser(leido);
        esperar(() -> leido.llego);
        assertEquals("Lucía", leido.usuario.getNombre());
    }

    @Test
    public void loginOpensASessionWithTheRightPasswordOnly() throws Exception {
        Oyente mal = new Oyente();
        // With the wrong password the error callback is called and no session is opened.
        pase.login(LECTOR, "Otra2024", mal);
        esperar(() -> mal.llego);
        assertEquals(CodigoErrorEnum.ERR_000002, mal.error.getCodigoError());
        assertFalse(pase.isValidPaseSession());

        assertEquals("Lucía", login(LECTOR, CLAVE).getNombre());
        assertTrue(pase.isValidPaseSession());
        assertEquals(LECTOR, pase.getCachedPaseUser().getEmail());
    }

    @Test
    public void registrationNeedsTheTextOfTheCaptchaShown() throws Exception {
        // This first captcha gives the server an image to compare the wrong text against.
        captcha();
        Oyente mal = new Oyente();
        // The fixed text does not match the captcha that was shown, so registration fails with an
        // error code.
        registrar("00000", mal);
        esperar(() -> mal.llego);
        assertEquals(CodigoErrorEnum.ERR_000010, mal.error.getCodigoError());
        assertFalse(pase.isValidPaseSession());

        Oyente bien = new Oyente();
        // captcha() runs again, fetching a new image and reading its text just before the
        // submission.
        registrar(captcha(), bien);
        esperar(() -> bien.llego);
        assertEquals("Nora", bien.usuario.getNombre());
        // Registration stamps the origin name set by setDefaultRegistrationUserOriginName onto the
        // new user.
        assertEquals("android", bien.usuario.getAtributoMap().get("ORIGEN_USUARIO"));
        assertTrue(pase.isValidPaseSession());
    }

    @Test
    public void theUserIsModifiedAndReadBack() throws Exception {
        UsuarioVO usuario = login(LECTOR, CLAVE);
        usuario.setApodo("Lu");
        // A site attribute is added along with the nickname, and both must come back from a fresh
        // read.
        usuario.agregarAtributo("JALVILIN_OPT_IN_NEWSLETTER", "true");
        Oyente modificado = new Oyente();
        pase.modifyUser(usuario, modificado);
        esperar(() -> modificado.llego);
        assertEquals("Lu", modificado.usuario.getApodo());

        Oyente leido = new Oyente();
        pase.getPaseUser(leido);
        esperar(() -> leido.llego);
        assertEquals("Lu", leido.usuario.getApodo());
        assertEquals("true", leido.usuario.getAtributoMap().get("JALVILIN_OPT_IN_NEWSLETTER"));
        // The origin attribute already stored for this user survives the modification.
        assertEquals("web", leido.usuario.getAtributoMap().get("ORIGEN_USUARIO"));
    }

    @Test
    public void aLostWebSessionComesBackThroughTheSignInSession() throws Exception {
        login(LECTOR, CLAVE);
        // The server's session cookie is gone: it answers 403 and the SDK logs in again.
        CookieHandler.setDefault(new CookieManager());
        Oyente leido = new Oyente();
        pase.getPaseUser(leido);
        esperar(() -> leido.llego);
        assertEquals(LECTOR, leido.usuario.getEmail());
    }

    @Test
    public void resetPasswordNeedsAnAccount() throws Exception {
        Oyente nadie = new Oyente();
        // Each reset gets a fresh captcha. The unknown account gets an error code, and the
        // existing account gets success.
        pase.resetPassword("nadie@jalvilin.example", captcha(), nadie);
        esperar(() -> nadie.llego);
        assertEquals(CodigoErrorEnum.ERR_000012, nadie.error.getCodigoError());

        Oyente lector = new Oyente();
        pase.resetPassword(LECTOR, captcha(), lector);
        esperar(() -> lector.llego);
        assertTrue(lector.exito);
    }

    @Test
    public void siteDetailsAreThoseOfTheSiteCode() throws Exception {
        Sitio sitio = new Sitio();
        pase.getSiteDetails(sitio);
        esperar(() -> sitio.llego);
        // The code asserted here comes from the server's data for this site code.
        assertEquals("JALVILIN-APP", sitio.sitio.getCodigoSitioWebTracking());
        assertEquals("ORIGEN_USUARIO", sitio.sitio.getAtributos().get(0).getCodigo());

        // Re-initializing with another site code makes the server reject the request, and the
        // error names the codigoSitio field.
        inicializar("otro-sitio");
        Sitio otro = new Sitio();
        pase.getSiteDetails(otro);
        esperar(() -> otro.llego);
        assertEquals("codigoSitio", otro.error.getErrores().get(0).getAtributo());
    }

    @Test
    public void aNewSocialAccountRegistersAndThenLogsIn() throws Exception {
        // Social login needs an Activity, which Robolectric builds and sets up.
        Activity actividad = Robolectric.buildActivity(Activity.class).setup().get();
        Oyente social = new Oyente();
        // An account the server does not know leads to onShowRegistrationForm with the provider
        // filled in, and no session is opened.
        pase.doSocialLogin(actividad, social, "facebook", cuentaSocial("sol@jalvilin.example"));
        esperar(() -> social.llego);
        assertEquals("facebook", social.registro.getProveedorDeIdentidad());

        Oyente registro = new Oyente();
        // Submitting the prefilled user registers it and opens the session.
        pase.submitSocialRegistration(social.registro, registro);
        esperar(() -> registro.llego);
        assertEquals("Sol", registro.usuario.getNombre());
        assertTrue(pase.isValidPaseSession());

        pase.logout();
        Oyente otraVez = new Oyente();
        // The second login with the same social account finds the registered user, which the
        // matching uid shows.
        pase.doSocialLogin(actividad, otraVez, "facebook", cuentaSocial("sol@jalvilin.example"));
        esperar(() -> otraVez.llego);
        assertEquals(registro.usuario.getUid(), otraVez.usuario.getUid());
    }

    @Test
    public void aSocialAccountWithTheEmailOfAUserIsLinkedToIt() throws Exception {
        GSObject parametros = cuentaSocial(LECTOR);
        // With enabledProviders set, the login completes; the call below without it ends in
        // onCancel instead.
        parametros.put("enabledProviders", "google");
        Oyente social = new Oyente();
        pase.simpleSocialLogin(social, parametros);
        esperar(() -> social.llego);
        assertEquals("Lucía", social.usuario.getNombre());
        assertTrue(pase.isValidPaseSession());

        // After a canceled chooser, a login without a listener of its own goes to the default one.
        pase.logout();
        // This listener accepts onCancel rather than failing on it.
        Oyente cancelado = new Oyente() {
            @Override
            public void onCancel() {
                llego = true;
            }
        };
        pase.simpleSocialLogin(cancelado, cuentaSocial(LECTOR));
        esperar(() -> cancelado.llego);
        // A null listener sends the result to the default listener given to initialize.
        pase.simpleSocialLogin(null, parametros);
        esperar(() -> porDefecto.llego);
        assertEquals("Lucía", porDefecto.usuario.getNombre());
        // The canceled listener never got a user, so the later result went only to the default
        // listener.
        assertNull(cancelado.usuario);
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        login(LECTOR, CLAVE);
        Salida salida = new Salida();
        // The listener has already been called when logout returns, so no waiting is needed before
        // the assertions.
        pase.logout(salida);
        assertTrue(salida.exito);
        assertFalse(pase.isValidPaseSession());
        assertNull(pase.getCachedPaseUser());
    }

    private void inicializar(String sitio) {
        // Runs at every initialization, including the re-initializations inside tests, so the
        // client keeps the same preferences file and origin name.
        pase.setDefaultPreferencesFileName("pase");
        // Passes the server URL, the application context, the site code, the social library key,
        // the default listener and the provider app id.
        pase.initialize(url, RuntimeEnvironment.getApplication(), sitio, "clave-gigya", porDefecto, "app-facebook");
        pase.setDefaultRegistrationUserOriginName("android");
    }

    private UsuarioVO login(String email, String clave) throws InterruptedException {
        Oyente oyente = new Oyente();
        pase.login(email, clave, oyente);
        esperar(() -> oyente.llego);
        return oyente.usuario;
    }

    private void registrar(String captcha, Oyente oyente) {
        HashMap<String, String> atributos = new HashMap<String, String>();
        atributos.put("JALVILIN_OPT_IN", "true");
        // Every call sends the same account data, so in the registration test only the captcha
        // text decides between failure and success.
        pase.submitLocalRegistration("nora@jalvilin.example", "Nueva2024", "Nora", "Nueva",
                GeneroUsuarioAbreviaturaGigyaEnum.FEMENINO, new Date(0), atributos, captcha, oyente);
    }

    /**
     * Shows a captcha and reads it, as the user would.
     */
    private String captcha() throws InterruptedException {
        // Fetching the image makes the server set its cookie, whose value is the key under which
        // the server keeps the expected text.
        Imagen imagen = new Imagen();
        pase.getCaptcha(imagen);
        esperar(() -> imagen.llego);
        // A positive width shows that the bytes received decoded into an image.
        assertTrue(imagen.bitmap.getWidth() > 0);
        for (HttpCookie cookie : ((CookieManager) CookieHandler.getDefault()).getCookieStore().getCookies()) {
            if (PaseServer.COOKIE.equals(cookie.getName())) {
                return servidor.captcha(cookie.getValue());
            }
        }
        // Returns null when no cookie of that name has been stored.
        return null;
    }

    /** The account at the provider, as the sign-in stand-in takes it from the login's params. */
    private static GSObject cuentaSocial(String email) {
        // The account data the login reads from these params; the names stay fixed and only the
        // email varies.
        GSObject cuenta = new GSObject();
        cuenta.put("email", email);
        cuenta.put("firstName", "Sol");
        cuenta.put("lastName", "Social");
        return cuenta;
    }

    /**
     * Until no task runs or waits and nothing is left for the main looper.
     */
    private void calma() throws InterruptedException {
        // Both conditions are needed: a finished task may still have a callback posted, and a
        // delivered callback may start a new task.
        esperar(() -> tareas.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static void esperar(BooleanSupplier llego) throws InterruptedException {
        // Fails the test with an assertion after 20 seconds without the condition.
        long limite = System.currentTimeMillis() + 20000;
        while (!llego.getAsBoolean()) {
            assertTrue("sin respuesta a tiempo", System.currentTimeMillis() < limite);
            // Idling the main looper on the test thread delivers the posted results, so listener
            // flags change during this call.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** What a user listener heard. */
    private static class Oyente implements SocialLoginListener {
        /**
         * llego is set by any recorded callback, and exito only by onSuccess.
         */
        boolean llego;
        boolean exito;
        UsuarioVO usuario;
        UsuarioVO registro;
        PaseRespuestaError error;

        @Override
        public void onSuccess(UsuarioVO resultado) {
            usuario = resultado;
            exito = llego = true;
        }

        @Override
        public void onError(PaseException pe) {
            // A PaseException fails the test, while the server's error responses go to the other
            // onError and are recorded.
            throw new AssertionError(pe);
        }

        @Override
        public void onError(PaseRespuestaError pr) {
            error = pr;
            llego = true;
        }

        @Override
        public void onShowRegistrationForm(UsuarioVO usuario) {
            // An account the server does not know arrives here with the user to register.
            registro = usuario;
            llego = true;
        }

        @Override
        public void onCancel() {
            throw new AssertionError("cancelado");
        }

        @Override
        public void onMailError(UsuarioVO usuario) {
            throw new AssertionError("error de e-mail");
        }
    }

    /**
     * Records the site details or the server's error response; a PaseException fails the test.
     */
    private static class Sitio implements SiteListener {
        boolean llego;
        SitioVO sitio;
        PaseRespuestaError error;

        @Override
        public void onSuccess(SitioVO resultado) {
            sitio = resultado;
            llego = true;
        }

        @Override
        public void onError(PaseException pe) {
            throw new AssertionError(pe);
        }

        @Override
        public void onError(PaseRespuestaError pr) {
            error = pr;
            llego = true;
        }
    }

    /**
     * onStart does nothing; only the delivered bitmap matters.
     */
    private static class Imagen implements CaptchaListener {
        boolean llego;
        Bitmap bitmap;

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(Bitmap captcha) {
            bitmap = captcha;
            llego = true;
        }

        @Override
        public void onError(PaseException pe) {
            throw new AssertionError(pe);
        }
    }

    /**
     * Only success is expected, and either error callback fails the test.
     */
    private static class Salida implements LogoutListener {
        boolean exito;

        @Override
        public void onSuccess() {
            exito = true;
        }

        @Override
        public void onError(PaseException pe) {
            throw new AssertionError(pe);
        }

        @Override
        public void onError(PaseRespuestaError pr) {
            throw new AssertionError(pr);
        }
    }
}

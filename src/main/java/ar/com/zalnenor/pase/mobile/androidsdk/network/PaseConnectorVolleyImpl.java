/*
 * Sends a user service's operations as blocking HTTP POST calls through a Volley request queue.
 * Each public operation builds a map of form fields, often from helpers that add the "usuario."
 * prefixes, and passes it to sendRequest. sendRequest adds codigoSitio, posts to baseURL plus
 * "/usuario/" plus the action name, and waits on a RequestFuture. JsonVolleyRequest turns the JSON
 * reply into the requested class, while failures are mapped by throwException. The constructor
 * installs a process-wide CookieManager, so cookies set by one call, such as autenticar, are sent
 * on later calls. An optional CA stream limits TLS trust to that single certificate.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import ar.com.zalnenor.pase.mobile.androidsdk.util.JacksonMapper;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.jalvilin.pase.modelo.integracion.entidades.DireccionVO;
import com.jalvilin.pase.modelo.integracion.entidades.PaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.MobileAuthPaseRespuesta;
import com.jalvilin.pase.servicios.modelointerfaz.conector.PaseConectorException;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStoreHC4;
import org.apache.http.impl.client.HttpClientBuilder;

public class PaseConnectorVolleyImpl implements PaseConnector {

    private static final String TAG = "PaseConnectorVolleyImpl";
    /**
     * Path segment placed between baseURL and each action name, so with baseURL "B" a login posts
     * to "B/usuario/autenticar".
     */
    private static final String SERVICE_CONTEXT_URL = "/usuario/";

    /**
     * Created once in the constructor and shared by every request, JSON and image alike.
     */
    private RequestQueue queue;
    private CookieStore cookieStore;
    /**
     * Installed as the JVM default CookieHandler, which HttpURLConnection inside HurlStack
     * consults on each connection, so it holds the session cookies.
     */
    private CookieManager cookieManager;

    private String baseURL;
    /**
     * Sent on every call, as a form field by sendRequest and as a query parameter by
     * sendImageRequest.
     */
    private String codigoSitio;
    /**
     * Prefix for user attribute keys, for example "usuario.nombre"; direccionToQueryMap extends it
     * to "usuario.direccion.".
     */
    private static final String PREFIJO_ATRIBUTOS_USUARIO = "usuario.";
    /**
     * Prefix for the login form fields, giving "login.email", "login.palabraClave" and
     * "login.recordarmeEnEsteEquipo".
     */
    private static final String PREFIJO_LOGIN = "login.";

    /**
     * Reads one X.509 certificate from the stream and builds a TLS context whose only trust anchor
     * is that certificate, so servers whose chain does not lead to it are rejected. Any failure,
     * including a stream that holds no certificate, is rethrown as PaseConectorException.
     */
    private SSLContext getSSLContext(InputStream trustedCertIS)
            throws PaseConectorException {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            Certificate ca;
            InputStream caInput = new BufferedInputStream(trustedCertIS);
            try {
                ca = cf.generateCertificate(caInput);
                Log.i(TAG, "ca=" + ((X509Certificate) ca).getSubjectDN());
            } finally {
                // Closing in finally releases the caller's stream even when parsing fails, so the
                // stream cannot be reused after this call.
                caInput.close();
            }

            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null initializes an empty keystore; setCertificateEntry would throw
            // KeyStoreException on an unloaded one.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(tmfAlgorithm);
            trustManagerFactory.init(keyStore);

            // Create an SSLContext that uses our TrustManager
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; only server trust is
            // customized.
            context.init(null, trustManagerFactory.getTrustManagers(),
                    new SecureRandom());
            return context;
        } catch (Exception e) {
            throw new PaseConectorException(
                    "Error configurando certificado ssl", e);
        }
    }

    /**
     * Runs the same certificate parsing as getSSLContext but returns the one-entry keystore, with
     * the alias "ca", instead of a TLS context.
     */
    private KeyStore getKeyStore(InputStream trustedCertIS)
            throws PaseConectorException {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            Certificate ca;
            InputStream caInput = new BufferedInputStream(trustedCertIS);
            try {
                ca = cf.generateCertificate(caInput);
                Log.i(TAG, "ca=" + ((X509Certificate) ca).getSubjectDN());
            } finally {
                caInput.close();
            }

            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            return keyStore;
        } catch (Exception e) {
            throw new PaseConectorException(
                    "Error configurando certificado ssl", e);
        }
    }

    /**
     * Constructor con certificado SSL
     *
     * @param baseURL        url base del web service
     * @param codigoSitio    código del sitio con el que se comunicará
     * @param trustedCertIS  certificado SSL, si es null entonces se utiliza el por defecto
     * @throws PaseConectorException Error configurando el certificado SSL
     */
    public PaseConnectorVolleyImpl(String baseURL, String codigoSitio,
                                   InputStream trustedCertIS, Context ctx)
            throws PaseConectorException {
        this.codigoSitio = codigoSitio;
        this.baseURL = baseURL;

        HttpClientBuilder client = HttpClientBuilder.create();
        cookieManager = new CookieManager();
        cookieStore = new BasicCookieStoreHC4();
        // ACCEPT_ALL stores cookies from any host, not only from the host that was requested.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

        client.setDefaultCookieStore(cookieStore);

        HurlStack httpStack;
        if (trustedCertIS != null) {
            SSLContext context = getSSLContext(trustedCertIS);
            // The null URL rewriter leaves URLs unchanged, and the socket factory applies the
            // custom trust to HTTPS connections.
            httpStack = new HurlStack(null, context.getSocketFactory()); //mantiene las cookies

        } else {
            httpStack = new HurlStack(); //mantiene las cookies
        }
        // The default handler is process-wide, so building another connector replaces it, and the
        // cookies held by the earlier manager stop being sent.
        CookieHandler.setDefault(cookieManager);

        // newRequestQueue starts the queue's threads right away, so requests can be added as soon
        // as the constructor returns.
        queue = Volley.newRequestQueue(ctx, (HttpStack) httpStack);
    }

    /**
     * Each non-null address id becomes a key such as "usuario.direccion.idPais". A null address,
     * or null ids, add nothing, so the result may be empty.
     */
    private Map<String, String> direccionToQueryMap(DireccionVO direccion) {
        Map<String, String> ret = new HashMap<String, String>(5);
        if (direccion != null) {
            String prefijo = PREFIJO_ATRIBUTOS_USUARIO + "direccion.";
            if (direccion.getIdPais() != null) {
                ret.put(prefijo + "idPais", direccion.getIdPais());
            }
            if (direccion.getIdProvincia() != null) {
                ret.put(prefijo + "idProvincia", direccion.getIdProvincia());
            }
            if (direccion.getIdPartido() != null) {
                ret.put(prefijo + "idPartido", direccion.getIdPartido());
            }
            if (direccion.getIdLocalidad() != null) {
                ret.put(prefijo + "idLocalidad", direccion.getIdLocalidad());
            }
            if (direccion.getIdBarrio() != null) {
                ret.put(prefijo + "idBarrio", direccion.getIdBarrio());
            }
        }
        return ret;
    }

    /**
     * Null arguments are left out, so only given fields reach the server. The first three keys
     * come from PaseConnectorParams, and the rest are "usuario." plus the field name.
     */
    private Map<String, String> atributosUsuarioToQueryMap(
            String apellido,
            String nick,
            String email,
            String fechaNacimiento,
            String fotoURL,
            String genero,
            String nombre,
            String palabraClave,
            String thumbnailURL,
            String idCliente) throws PaseConectorException {

        Map<String, String> map = new HashMap<String, String>(10);

        if (apellido != null) {
            map.put(PaseConnectorParams.USER_LAST_NAME.getName(), apellido);
        }
        if (nick != null) {
            map.put(PaseConnectorParams.USER_NICK_NAME.getName(), nick);
        }
        if (email != null) {
            map.put(PaseConnectorParams.USER_EMAIL.getName(), email);
        }
        if (fechaNacimiento != null) {
            map.put(PREFIJO_ATRIBUTOS_USUARIO + "fechaNacimiento", fechaNacimiento);
        }
        if (fotoURL != null) {
            map.put(PREFIJO_ATRIBUTOS_USUARIO + "fotoURL", fotoURL);
        }
        if (genero != null) {
            map.put(PREFIJO_ATRIBUTOS_USUARIO + "genero", genero);
        }
        if (nombre != null) {
            map.put(PREFIJO_ATRIBUTOS_USUARIO + "nombre", nombre);
        }
        if (palabraClave != null) {
            map.put(PREFIJO_ATRIBUTOS_USUARIO + "palabraClave", palabraClave);
        }
        if (thumbnailURL != null) {
            map.put(PREFIJO_ATRIBUTOS_USUARIO + "thumbnailURL", thumbnailURL);
        }
        if (idCliente != null) {
            map.put(PREFIJO_ATRIBUTOS_USUARIO + "idCliente", idCliente);
        }
        return map;
    }

    /**
     * Wraps each key in indexed-map syntax: the entry ("color", "red") becomes
     * "usuario.atributoMap[color]" = "red". A null map gives an empty result.
     */
    private Map<String, String> atributosDinamicosToQueryMap(Map<String, String> atributosDinamicos) {
        Map<String, String> map = new HashMap<String, String>(10);
        if (atributosDinamicos != null) {
            for (Map.Entry<String, String> entry : atributosDinamicos.entrySet()) {
                map.put(PREFIJO_ATRIBUTOS_USUARIO + "atributoMap[" + entry.getKey() + "]", entry.getValue());
            }
        }
        return map;
    }


    /**
     * Posts the fields as a form body and blocks until Volley answers. Volley delivers results on
     * the main thread, so calling this from the main thread would wait forever; callers must run
     * it elsewhere.
     */
    private <T> T sendRequest(String urlPath, Map<String, String> params, Class<T> type) throws PaseConectorException {
        RequestFuture<T> future = RequestFuture.newFuture();

        Map<String, String> request = new HashMap<String, String>();
        // Set before putAll, so an entry named "codigoSitio" in params replaces the connector's
        // value.
        request.put("codigoSitio", codigoSitio);
        if (params != null) {
            request.putAll(params);
        }
        // The same future serves as both success and error listener, so get() either returns the
        // parsed object or throws ExecutionException.
        JsonVolleyRequest<T> req = new JsonVolleyRequest<T>(RequestMethod.POST, baseURL + urlPath, type, future, future, request);
        queue.add(req);
        T response = null;
        try {
            // No timeout is given to get(), so the wait lasts as long as Volley's retry policy
            // keeps the request alive.
            response = future.get();

        } catch (InterruptedException e) {
            throw new PaseConectorException(e);
        } catch (ExecutionException e) {
            // throwException ends in a throw on every path, so a value is returned only on
            // success.
            throwException(e);
        }
        return response;
    }

    private void throwException(ExecutionException e) throws PaseConectorException {
        Throwable cause = e.getCause();
        // A Volley error that carries a response reports its HTTP status code first: a 403 comes
        // as an AuthFailureError, other 4xx and 5xx as ClientError or ServerError, none of them a
        // NetworkError. NoConnectionError is a subclass of NetworkError, so it must be checked
        // inside that branch. Other Volley errors, such as ParseError from parseNetworkResponse,
        // fall through to the last line wrapped in the ExecutionException.
        if (cause instanceof VolleyError && ((VolleyError) cause).networkResponse != null) {
            throw new PaseConectorException("Error de red", ((VolleyError) cause).networkResponse.statusCode);
        }
        if (cause instanceof NetworkError) {
            NetworkError ne = (NetworkError) cause;
            if (cause instanceof NoConnectionError) {
                throw new NoConnectionException(ne.getCause());
            }
            if (ne.getCause() != null) {
                throw new PaseConectorException(ne.getCause());
            }
            throw new PaseConectorException(ne);
        }
        throw new PaseConectorException(e);
    }

    /**
     * Delegates with recordarmeEnEsteEquipo set to false.
     */
    @Override
    public MobileAuthPaseRespuesta autenticar(String nickORemail, String palabraClave) throws PaseConectorException {
        return autenticar(nickORemail, palabraClave, false);
    }

    public MobileAuthPaseRespuesta autenticar(String nickORemail, String palabraClave, Boolean recordarmeEnEsteEquipo) throws PaseConectorException {
        Map<String, String> params = new HashMap<String, String>();

        // The login identifier goes under the "email" key whether it is a nick or an email.
        params.put(PREFIJO_LOGIN + "email", nickORemail);
        params.put(PREFIJO_LOGIN + "palabraClave", palabraClave);
        // String.valueOf on a null Boolean yields the text "null", not an absent field.
        params.put(PREFIJO_LOGIN + "recordarmeEnEsteEquipo", String.valueOf(recordarmeEnEsteEquipo));
        return sendRequest(SERVICE_CONTEXT_URL + "autenticar", params, MobileAuthPaseRespuesta.class);
    }

    @Override
    public PaseRespuesta obtenerSitioConAtributos() throws PaseConectorException {
        return sendRequest(SERVICE_CONTEXT_URL + "obtenerSitioConAtributos", null, PaseRespuesta.class);
    }

    @Override
    public Bitmap getCaptchaImage() throws PaseConectorException {
        // An empty extra string leaves a trailing "&", for example "?codigoSitio=S1&".
        return sendImageRequest(SERVICE_CONTEXT_URL + "captcha.jpg", "");
    }

    /**
     * Sends codigoSitio and the extra parameters in the URL's query string rather than the body.
     * It then blocks on the future the same way sendRequest does, with the same threading rule.
     */
    private Bitmap sendImageRequest(String urlPath, String params) throws PaseConectorException {
        RequestFuture<Bitmap> future = RequestFuture.newFuture();

        Bitmap response = null;
        // The pieces are joined as given, so params must already be in "key=value&key=value" form.
        String requestParams = "?codigoSitio=" + codigoSitio + "&" + params;
        PaseImageRequest imageRequest = new PaseImageRequest(RequestMethod.POST, baseURL + urlPath + requestParams,
                future, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, future);
        queue.add(imageRequest);
        try {

            response = future.get();

        } catch (InterruptedException e) {
            throw new PaseConectorException(e);
        } catch (ExecutionException e) {
            throwException(e);
        }
        return response;
    }

    /**
     * Joins the names into one comma-separated value, in the set's iteration order: {"a", "b"} may
     * give prefijo = "a,b". A null or empty set yields an empty map, so the field is not sent at
     * all.
     */
    private Map<String, String> atributoSetToQueryMap(Set<String> atributoSet, String prefijo) {
        Map<String, String> ret = new HashMap<String, String>();
        if (atributoSet != null) {
            StringBuilder valores = new StringBuilder();
            for (String item : atributoSet) {
                if (valores.length() > 0) {
                    valores.append(',');
                }
                valores.append(item);
            }
            // Checked after the loop so that an empty set adds no key, rather than a key with an
            // empty string.
            if (!atributoSet.isEmpty()) {
                ret.put(prefijo, valores.toString());
            }
        }
        return ret;
    }

    @Override
    public PaseRespuesta obtener(Set<String> atributoSet)
            throws PaseConectorException {
        Map<String, String> params = atributoSetToQueryMap(atributoSet, "atributoSet");
        return sendRequest(SERVICE_CONTEXT_URL + "obtener", params, PaseRespuesta.class);
    }

    @Override
    public PaseRespuesta obtener() throws PaseConectorException {
        // Calls a different action than obtener(Set), named "obtenerConAtributos", and sends only
        // codigoSitio.
        return sendRequest(SERVICE_CONTEXT_URL + "obtenerConAtributos", null, PaseRespuesta.class);
    }

    @Override
    public PaseRespuesta onLogin(String usuarioJSON,
                                 String mobileToken, String mobileSecret)
            throws PaseConectorException {
        // The three strings are sent as they are; usuarioJSON is not parsed or checked here.
        Map<String, String> params = new HashMap<String, String>();
        params.put("usuarioJSON", usuarioJSON);
        params.put("mobileToken", mobileToken);
        params.put("mobileSecret", mobileSecret);
        return sendRequest(SERVICE_CONTEXT_URL + "onLogin", params, PaseRespuesta.class);
    }

    @Override
    public PaseRespuesta asociarCuentasAutomaticamente(String email,
                                                       String gigyaID) throws PaseConectorException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("gigyaID", gigyaID);
        return sendRequest(SERVICE_CONTEXT_URL + "asociarCuentasAutomaticamente", params, PaseRespuesta.class);
    }

    @Override
    public PaseRespuesta registrarSocial(Boolean emailRedSocial,
                                         String gigyaID,
                                         String proveedorDeIdentidad,
                                         String lastName,
                                         String nickName,
                                         String email,
                                         String fechaNacimiento,
                                         String fotoURL,
                                         String genero,
                                         String nombre,
                                         String palabraClave,
                                         String thumbnailURL,
                                         String idCliente,
                                         DireccionVO direccion,
                                         Map<String, String> atributosDinamicos) throws PaseConectorException {

        // The three helper maps are built first and merged after the fixed fields. A later putAll
        // replaces an earlier entry with the same key.
        Map<String, String> atributosUsuario = atributosUsuarioToQueryMap(lastName, nickName, email, fechaNacimiento, fotoURL, genero, nombre, palabraClave, thumbnailURL, idCliente);
        Map<String, String> mapDireccion = direccionToQueryMap(direccion);
        Map<String, String> mapAtributos = atributosDinamicosToQueryMap(atributosDinamicos);

        Map<String, String> params = new HashMap<String, String>();
        // A null Boolean is sent as the text "null".
        params.put("emailRedSocial", String.valueOf(emailRedSocial));
        params.put("proveedorDeIdentidad", proveedorDeIdentidad);
        params.put("gigyaID", gigyaID);
        params.putAll(atributosUsuario);
        params.putAll(mapDireccion);
        params.putAll(mapAtributos);

        return sendRequest(SERVICE_CONTEXT_URL + "registrarSocial", params, PaseRespuesta.class);
    }

    @Override
    public PaseRespuesta registrarSocial(String gigyaID,
                                         String proveedorDeIdentidad,
                                         String lastName,
                                         String nickName,
                                         String email,
                                         String fechaNacimiento,
                                         String fotoURL,
                                         String genero,
                                         String nombre,
                                         String palabraClave,
                                         String thumbnailURL,
                                         String idCliente,
                                         DireccionVO direccion,
                                         Map<String, String> atributosDinamicos) throws PaseConectorException {

        // Fixes emailRedSocial to true and forwards every other argument unchanged.
        return registrarSocial(true, gigyaID, proveedorDeIdentidad, lastName,
                nickName, email, fechaNacimiento, fotoURL, genero, nombre,
                palabraClave, thumbnailURL, idCliente, direccion, atributosDinamicos);
    }


    @Override
    public MobileAuthPaseRespuesta registrar(String challenge, Boolean activacionDirecta, String lastName,
                                             String nickName, String email, String fechaNacimiento, String fotoURL, String genero,
                                             String nombre, String palabraClave, String thumbnailURL, String idCliente,
                                             DireccionVO direccion, Map<String, String> atributosDinamicos)
            throws PaseConectorException {

        Map<String, String> atributosUsuario = atributosUsuarioToQueryMap(lastName, nickName, email, fechaNacimiento, fotoURL, genero, nombre, palabraClave, thumbnailURL, idCliente);
        Map<String, String> mapDireccion = direccionToQueryMap(direccion);
        Map<String, String> mapAtributos = atributosDinamicosToQueryMap(atributosDinamicos);

        Map<String, String> params = new HashMap<String, String>();
        params.put("challenge", challenge);
        // A null Boolean is sent as the text "null", as in autenticar.
        params.put("activacionDirecta", String.valueOf(activacionDirecta));
        params.putAll(atributosUsuario);
        params.putAll(mapDireccion);
        params.putAll(mapAtributos);
        return sendRequest(SERVICE_CONTEXT_URL + "registrar", params, MobileAuthPaseRespuesta.class);
    }

    @Override
    public PaseRespuesta modificarUsuario(String lastName,
                                          String nickName,
                                          String fechaNacimiento,
                                          String fotoURL,
                                          String genero,
                                          String nombre,
                                          String palabraClave,
                                          String thumbnailURL,
                                          String idCliente,
                                          DireccionVO direccion,
                                          Map<String, String> atributosDinamicos) throws PaseConectorException {
        // Email is passed as null, so this call never sends an email field and cannot change it.
        Map<String, String> atributosUsuario = atributosUsuarioToQueryMap(lastName, nickName, null, fechaNacimiento, fotoURL, genero,
                nombre, palabraClave, thumbnailURL, idCliente);
        Map<String, String> mapDireccion = direccionToQueryMap(direccion);
        Map<String, String> mapAtributos = atributosDinamicosToQueryMap(atributosDinamicos);

        Map<String, String> params = new HashMap<String, String>();
        params.putAll(atributosUsuario);
        params.putAll(mapDireccion);
        params.putAll(mapAtributos);
        return sendRequest(SERVICE_CONTEXT_URL + "modificar", params, PaseRespuesta.class);
    }

    @Override
    public PaseRespuesta olvideMiPalabraClave(String challenge, String value)
            throws PaseConectorException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("challenge", challenge);
        // The given value is always sent under the "email" key.
        params.put("email", value);
        return sendRequest(SERVICE_CONTEXT_URL + "olvideMiPalabraClave", params, PaseRespuesta.class);
    }


    /**
     * Maps this connector's method choice onto Volley's integer method constants, which the
     * Request constructor expects.
     */
    enum RequestMethod {
        GET(Request.Method.GET),
        POST(Request.Method.POST);

        private int value;

        RequestMethod(int value) {
            this.value = value;
        }

        int getValue() {
            return value;
        }
    }

    /**
     * A Volley request that sends a form map and turns the JSON body into responseType. Its
     * listener is the future created by sendRequest.
     */
    public static class JsonVolleyRequest<T> extends Request<T> {

        private Class<T> responseType;
        private final Response.Listener<T> listener;
        private Map<String, String> params;

        public JsonVolleyRequest(RequestMethod method, String url, Class<T> responseType, Response.Listener<T> listener,
                                 Response.ErrorListener errorListener) {
            super(method.getValue(), url, errorListener);
            this.responseType = responseType;
            this.listener = listener;
            init();
        }

        public JsonVolleyRequest(RequestMethod method, String url, Class<T> responseType, Response.Listener<T> listener,
                                 Response.ErrorListener errorListener, Map<String, String> params) {
            super(method.getValue(), url, errorListener);
            this.responseType = responseType;
            this.listener = listener;
            this.params = params;
            init();
        }

        private void init() {

        }

        /**
         * For POST, Volley form-encodes this map as the body. The constructor without params
         * leaves it null, and then no body is sent.
         */
        @Override
        protected Map<String, String> getParams()
                throws AuthFailureError {
            return params;
        }

        @Override
        protected void deliverResponse(T response) {
            // Runs the listener, which in sendRequest is the future, so this is what releases the
            // waiting get().
            listener.onResponse(response);
        }

        /**
         * Runs on a Volley worker thread. The body is decoded with the charset named in
         * Content-Type, and Volley falls back to ISO-8859-1 when none is given.
         */
        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                String json = new String(
                        response.data,
                        HttpHeaderParser.parseCharset(response.headers));

                return Response.success(
                        JacksonMapper.objectOrThrow(json, responseType),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                // Any failure, whether decoding or mapping, becomes a ParseError. It reaches
                // throwException with no network response, so it ends up wrapped as the cause
                // chain of a PaseConectorException.
                return Response.error(new ParseError(e));
            }
        }
    }
}

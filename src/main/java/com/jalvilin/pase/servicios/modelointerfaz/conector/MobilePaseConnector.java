/*
 * Sends POST requests for account operations (social registration, authentication, account
 * linking, login) to a remote service and maps the JSON replies into beans. Each public operation
 * builds a RESTRequest at baseUrl/codigoSitio/operation, always adds codigoSitio as a parameter,
 * adds only the non-null arguments and hands the request to doPost. doPost uses one lazily built
 * RESTClient per instance. It rejects any status other than 200 with PaseConectorException and
 * parses the body with a lazily built JSONUtil. The proxy passed to the constructor decides how
 * the client is built and whether HTTPParams are sent.
 */
package com.jalvilin.pase.servicios.modelointerfaz.conector;

import com.jalvilin.pase.modelo.integracion.entidades.DireccionVO;
import com.jalvilin.pase.modelo.integracion.entidades.PaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.MobileAuthPaseRespuesta;
import com.jalvilin.pase.modelo.integracion.util.JSONUtil;
import com.jalvilin.restclient.RESTClient;
import com.jalvilin.restclient.RESTRequest;
import com.jalvilin.restclient.RESTResponse;
import com.jalvilin.restclient.param.HTTPParams;
import com.jalvilin.restclient.param.ProxyParam;
import com.jalvilin.restclient.param.RESTParam;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MobilePaseConnector {

	/**
	 * Static, so every instance shares it; setLoggerName replaces it for all instances at once.
	 */
	protected static Logger logger = LoggerFactory.getLogger(MobilePaseConnector.class);

	public static void setLoggerName(String nombre){
		MobilePaseConnector.logger = LoggerFactory.getLogger(nombre);
	}

	private HTTPParams httpParams;
	private JSONUtil jsonUtil;
	private RESTClient restClient;
	private ProxyParam proxyParam;
	private String baseUrl;
	private String codigoSitio;

	/**
	 * The trailing-slash trim lets operation paths be appended with their own leading slash, so
	 * "base/" plus "/SITE/autenticar" gives "base/SITE/autenticar".
	 */
	public MobilePaseConnector(ProxyParam proxyParam, String baseUrl, String codigoSitio) {
		MobilePaseConnector.logger.debug("MobilePaseConnector(proxyParam: " + proxyParam + ", baseUrl: " + baseUrl + ", codigoSitio: " + codigoSitio + ")");
		this.proxyParam = proxyParam;
		this.baseUrl = baseUrl;
		// Ensures baseUrl does not end with a slash; baseUrl must not be null or this line throws.
		if (this.baseUrl.endsWith("/")) {
			// Only one slash is cut, so "base//" ends up as "base/".
			this.baseUrl = this.baseUrl.substring(0, this.baseUrl.length() - 1);
		}
		this.codigoSitio = codigoSitio;
	}

	public String getCodigoSitio() {
		return codigoSitio;
	}

	/**
	 * Built on the first doPost and then reused by every later request of this instance. The proxy
	 * choice is fixed because proxyParam is only set in the constructor.
	 */
	private RESTClient getRESTClient() {
		if (restClient == null) {
			// Instancia un cliente REST con o sin proxy.
			if (proxyParam != null) {
				restClient = new RESTClient(proxyParam);
			} else {
				restClient = new RESTClient();
			}
		}
		return restClient;
	}

	/**
	 * Returns null when no proxy was given, so doPost then passes null to the client. With a
	 * proxy, one HTTPParams(false) is built once and reused.
	 */
	private HTTPParams getHttpParams() {
		if (proxyParam != null && httpParams == null) {
			httpParams = new HTTPParams(false);
		}
		return httpParams;
	}

	private JSONUtil getJSONUtil() {
		if (jsonUtil == null) {
			jsonUtil = new JSONUtil();
		}
		return jsonUtil;
	}

	/**
	 * codigoSitio goes both into the path and into the parameters. direccion is passed as null, so
	 * this call never sends any direccion.* parameters.
	 */
	public PaseRespuesta registrarSocial(String gigyaId, String proveedorDeIdentidad, String apellido, String apodo, String email, String fechaNacimiento, String fotoUrl, String genero, String nombre, String palabraClave, String thumbnailUrl, Map<String, String> atributos) throws PaseConectorException {
		logger.debug("registrarSocial( " + apellido + ", " + apodo + ", ...  )");
		RESTRequest request = new RESTRequest(baseUrl + "/" + codigoSitio + "/registrarSocial");
		agregarCodigoSitio(request);
		request.addParam(new RESTParam("gigyaID", gigyaId));
		request.addParam(new RESTParam("proveedorDeIdentidad", proveedorDeIdentidad));
		agregarAtributos(apellido, apodo, email, fechaNacimiento, fotoUrl, genero, nombre, palabraClave, thumbnailUrl, null, atributos, request);
		return doPost(request);
	}

	/**
	 * Adds one parameter per non-null argument, in argument order, under the remote names (note
	 * fotoURL and thumbnailURL). Null values are left out rather than sent empty.
	 */
	private void agregarAtributos(String apellido, String apodo, String email, String fechaNacimiento, String fotoUrl, String genero, String nombre, String palabraClave, String thumbnailUrl, DireccionVO direccion, Map<String, String> atributos, RESTRequest request) {
		if (apellido != null) {
			request.addParam(new RESTParam("apellido", apellido));
		}
		if (apodo != null) {
			request.addParam(new RESTParam("apodo", apodo));
		}
		if (email != null) {
			request.addParam(new RESTParam("email", email));
		}
		if (fechaNacimiento != null) {
			request.addParam(new RESTParam("fechaNacimiento", fechaNacimiento));
		}
		if (fotoUrl != null) {
			request.addParam(new RESTParam("fotoURL", fotoUrl));
		}
		if (genero != null) {
			request.addParam(new RESTParam("genero", genero));
		}
		if (nombre != null) {
			request.addParam(new RESTParam("nombre", nombre));
		}
		if (palabraClave != null) {
			request.addParam(new RESTParam("palabraClave", palabraClave));
		}
		if (thumbnailUrl != null) {
			request.addParam(new RESTParam("thumbnailURL", thumbnailUrl));
		}
		// Each address id is sent under a dotted name such as direccion.idPais, and only when it
		// is non-null.
		if (direccion != null) {
			if (direccion.getIdPais() != null) {
				request.addParam(new RESTParam("direccion.idPais", direccion.getIdPais()));
			}
			if (direccion.getIdProvincia() != null) {
				request.addParam(new RESTParam("direccion.idProvincia", direccion.getIdProvincia()));
			}
			if (direccion.getIdPartido() != null) {
				request.addParam(new RESTParam("direccion.idPartido", direccion.getIdPartido()));
			}
			if (direccion.getIdLocalidad() != null) {
				request.addParam(new RESTParam("direccion.idLocalidad", direccion.getIdLocalidad()));
			}
			if (direccion.getIdBarrio() != null) {
				request.addParam(new RESTParam("direccion.idBarrio", direccion.getIdBarrio()));
			}
		}
		if (atributos != null) {
			for (Map.Entry<String, String> entry : atributos.entrySet()) {
				// Each entry becomes an indexed parameter: key "color" with value "azul" is sent
				// as atributoMap[color]=azul, in the map's own iteration order.
				request.addParam(new RESTParam("atributoMap[" + entry.getKey() + "]", entry.getValue()));
			}
		}
	}

	/**
	 * Unlike the other operations, the reply is mapped to MobileAuthPaseRespuesta. The password is
	 * masked in the log.
	 */
	public MobileAuthPaseRespuesta autenticar(String email, String palabraClave) throws PaseConectorException {
		logger.debug("autenticar( " + email + ", ******** )");
		RESTRequest request = new RESTRequest(baseUrl + "/" + codigoSitio + "/autenticar");
		agregarCodigoSitio(request);
		if (email != null) {
			request.addParam(new RESTParam("email", email));
		}
		if (palabraClave != null) {
			request.addParam(new RESTParam("palabraClave", palabraClave));
		}
		return doPost(request, MobileAuthPaseRespuesta.class);
	}

	public PaseRespuesta asociarCuentas(String email, String palabraClave, String gigyaId) throws PaseConectorException {
		logger.debug("asociarCuentas( " + email + ", ********, " + gigyaId + " )");
		RESTRequest request = new RESTRequest(baseUrl + "/" + codigoSitio + "/asociarCuentas");
		agregarCodigoSitio(request);
		// Each of gigyaID, email and palabraClave is optional. With all three null, only
		// codigoSitio is posted.
		if (gigyaId != null) {
			request.addParam(new RESTParam("gigyaID", gigyaId));
		}
		if (email != null) {
			request.addParam(new RESTParam("email", email));
		}
		if (palabraClave != null) {
			request.addParam(new RESTParam("palabraClave", palabraClave));
		}
		return doPost(request);
	}

	public PaseRespuesta asociarCuentasAutomaticamente(String email, String gigyaId) throws PaseConectorException {
		logger.debug("asociarCuentasAutomaticamente( " + email + ", " + gigyaId + " )");
		RESTRequest request = new RESTRequest(baseUrl + "/" + codigoSitio + "/asociarCuentasAutomaticamente");
		agregarCodigoSitio(request);
		if (gigyaId != null) {
			request.addParam(new RESTParam("gigyaID", gigyaId));
		}
		if (email != null) {
			request.addParam(new RESTParam("email", email));
		}
		return doPost(request);
	}

	/**
	 * The user data travels as one usuarioJSON string parameter. mobileSecret is masked in the
	 * log.
	 */
	public PaseRespuesta onLogin(String usuarioJSON, String mobileToken, String mobileSecret) throws PaseConectorException {
		logger.debug("onLogin(userObject: " + usuarioJSON +
				", mobileToken: " + mobileToken +
				", mobileSecret: ********");
		RESTRequest request = new RESTRequest(baseUrl + "/" + codigoSitio + "/onLogin");
		agregarCodigoSitio(request);
		if (usuarioJSON != null) {
			request.addParam(new RESTParam("usuarioJSON", usuarioJSON));
		}
		if (mobileToken != null) {
			request.addParam(new RESTParam("mobileToken", mobileToken));
		}
		if (mobileSecret != null) {
			request.addParam(new RESTParam("mobileSecret", mobileSecret));
		}
		return doPost(request);
	}

	private void agregarCodigoSitio(RESTRequest request) {
		request.addParam(new RESTParam("codigoSitio", this.codigoSitio));
	}

	/**
	 * Used by every operation except autenticar, which needs a different reply type.
	 */
	private PaseRespuesta doPost(RESTRequest request) throws PaseConectorException {
		return doPost(request, PaseRespuesta.class);
	}

	/**
	 * Any exception while building the client or posting is logged and wrapped with its cause.
	 * Those wrappers carry httpStatusCode 0.
	 */
	private <T> T doPost(RESTRequest request, Class<T> clase) throws PaseConectorException {
		RESTResponse response = null;
		try {
			RESTClient restClient = getRESTClient();

			logger.info("Requesting url: {}", request.getUrl());

			response = restClient.doPost(request, getHttpParams());
			logger.debug("Content: {}", (response != null) ? response.getContent() : "");
			logger.debug("StatusCode: {}", (response != null) ? response.getStatusCode() : "");
			logger.debug("ResponseBody: {}", (response != null) ? response.getResponseBody() : "");
		} catch (Exception e) {
			logger.error("Problema de comunicacion con la capa de servicios de pase", e);
			throw new PaseConectorException("Se produjo un error al ejecutar el POST", e);
		}
		// Only 200 is accepted. A 500 reply throws an exception whose getHttpStatusCode() returns
		// 500, and 201 or 204 fail as well. This check sits outside the try, so it is not logged
		// as a communication error.
		if ((response != null) && (response.getStatusCode() != 200)) {
			throw new PaseConectorException("Se produjo un error al ejecutar el POST: " + response.getStatusCode(), response.getStatusCode());
		}
		// The response content is parsed into the requested class by the shared JSONUtil.
		return getJSONUtil().jsonToBean(response.getContent(), clase);
	}
}

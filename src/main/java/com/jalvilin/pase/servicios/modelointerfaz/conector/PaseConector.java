package com.jalvilin.pase.servicios.modelointerfaz.conector;

import com.jalvilin.pase.modelo.integracion.entidades.DireccionVO;
import com.jalvilin.pase.modelo.integracion.entidades.PaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.CallGigyaMethodPaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.GetActionsLogPaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.MobileAuthPaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.NotifyActionPaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.ObtenerBitacoraUsuarioPaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.ObtenerCampaniaPaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.ObtenerUsuariosPaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.TopCommentsStreamsPaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.TopSharesPaseRespuesta;
import com.jalvilin.pase.modelo.integracion.util.JSONUtil;
import com.jalvilin.restclient.RESTClient;
import com.jalvilin.restclient.RESTRequest;
import com.jalvilin.restclient.RESTResponse;
import com.jalvilin.restclient.param.HTTPParams;
import com.jalvilin.restclient.param.ProxyParam;
import com.jalvilin.restclient.param.RESTParam;

import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Conector a la capa de servicios de PASE.
 */
public class PaseConector {

	/**
	 * Shared key "id". activarCuenta, confirmarModificacionEmail and
	 * obtenerPorHashModificacionMail all send their identifier under this same name.
	 */
	private static final String PARAM_ID_OPERACION = "id";
	/** Logger de la clase. */
	protected static final Logger logger = LoggerFactory
			.getLogger(PaseConector.class);

	/** Datos del proxy. */
	private ProxyParam proxyParam;
	/** Parametros HTTP. */
	private HTTPParams httpParams;
	/** Utilidad para convertir los JSON. */
	private JSONUtil jsonUtil;
	/** URL para llamar a la capa de servicios de PASE. */
	private String baseUrl;
	/** Codigo del sitio. */
	private String codigoSitio;
	/** Token del sitio. */
	private String tokenSitio;

	/**
	 * Constructor del conector.
	 * 
	 * @param proxyParam
	 *            Objeto con los datos del proxy
	 * @param baseUrl
	 *            URL de la capa de servicios de PASE
	 * @param codigoSitio
	 *            Codigo del sitio que se utiliza en la aplicacion
	 * @param tokenSitio
	 *            token del sitio que se utiliza en la aplicacion
	 */
	public PaseConector(ProxyParam proxyParam, String baseUrl,
			String codigoSitio, String tokenSitio) {
		// The site token is written as a fixed mask so it never reaches the debug log.
		logger.debug("PaseConector(proxyParam: " + proxyParam + ", baseUrl: "
				+ baseUrl + ", codigoSitio: " + codigoSitio + ", tokenSitio:"
				+ "****" + ")");
		this.proxyParam = proxyParam;
		this.baseUrl = baseUrl;
		// A trailing slash is guaranteed so every endpoint name can be appended directly. For
		// example, ".../usuario" becomes ".../usuario/", and then ".../usuario/registrar". A null
		// baseUrl fails here with a NullPointerException.
		if (!this.baseUrl.endsWith("/")) {
			this.baseUrl = this.baseUrl + "/";
		}
		this.codigoSitio = codigoSitio;
		this.tokenSitio = tokenSitio;
	}

	/**
	 * Obtiene el codigo de sitio.
	 * 
	 * @return el codigo del sitio.
	 */
	public String getCodigoSitio() {
		return codigoSitio;
	}

	/**
	 * Obtiene el objeto que utiliza para llamar a la capa de servicios de pase.
	 * 
	 * @return el objeto que utiliza para llamar a la capa de servicios.
	 */
	private RESTClient getRESTClient() {
		// A new client is built for every request. Only the proxy settings from the constructor
		// carry over between calls.
		if (proxyParam != null) {
			return new RESTClient(proxyParam);
		} else {
			return new RESTClient();
		}
	}

	/**
	 * Obtiene los parametros HTTP que utiliza para llamar a la capa de
	 * servicios de pase.
	 * 
	 * @return los parametros HTTP que utiliza para llamar a la capa de
	 *         servicios.
	 */
	private HTTPParams getHttpParams() {
		// HTTP parameters exist only when a proxy was configured. They are created on first use
		// and then reused. Without a proxy this returns null on every call.
		if ((proxyParam != null) && (httpParams == null)) {
			httpParams = new HTTPParams(false);
		}
		return httpParams;
	}

	/**
	 * Obtiene el utilitario de JSON.
	 * 
	 * @return el utilitario de JSON.
	 */
	private JSONUtil getJSONUtil() {
		// The JSON utility is created on the first response and reused for the lifetime of the
		// connector.
		if (jsonUtil == null) {
			jsonUtil = new JSONUtil();
		}
		return jsonUtil;
	}

	/**
	 * Registra un usuario en el dominio con tipo de cuenta normal.
	 * 
	 * @param activacionDirecta
	 *            true si la cuenta del usuario se activa de forma directa al
	 *            ser registrada.
	 * @param apellido
	 *            apellido del usuario
	 * @param apodo
	 *            apodo del usuario
	 * @param email
	 *            email del usuario
	 * @param fechaNacimiento
	 *            fecha de nacimiento del usuario
	 * @param fotoURL
	 *            URL a la foto del usuario
	 * @param genero
	 *            genero del usuario
	 * @param nombre
	 *            nombre del usuario
	 * @param palabraClave
	 *            palabra clave del usuario
	 * @param thumbnailURL
	 *            URL al mini thumbnail del usuario
	 * @param idCliente
	 *            ID del cliente del usuario
	 * @param direccionVO
	 *            direccion del usuario
	 * @param atributos
	 *            atributos asociados al sitio
	 * @return objeto de respuesta
	 * @throws PaseConectorException
	 *             si se produce algun error
	 */
	public PaseRespuesta registrar(String activacionDirecta, String apellido,
			String apodo, String email, String fechaNacimiento, String fotoURL,
			String genero, String nombre, String palabraClave,
			String thumbnailURL, String idCliente, DireccionVO direccionVO,
			Map<String, String> atributos) throws PaseConectorException {
		logger.debug("registrar( " + apellido + ", " + apodo + ", ...  )");
		RESTRequest request = new RESTRequest(baseUrl + "registrar");
		agregarCodigoSitioYToken(request);
		// The direct-activation flag is posted only when given. When it is null, the server-side
		// default applies.
		if (activacionDirecta != null) {
			request.addParam(new RESTParam("activacionDirecta",
					activacionDirecta));
		}
		// Document type and number are passed as null, so registration never sends them. Only
		// modificar can set them.
		agregarAtributos(apellido, apodo, email, fechaNacimiento,
				fotoURL, genero, nombre, palabraClave, thumbnailURL, idCliente,
				null, null, direccionVO, atributos, request);
		return doPost(request);
	}

	/**
	 * Registra un usuario en el dominio con tipo de cuenta normal.
	 * 
	 * @param activacionDirecta
	 *            true si la cuenta del usuario se activa de forma directa al
	 *            ser registrada.
	 * @param apellido
	 *            apellido del usuario
	 * @param apodo
	 *            apodo del usuario
	 * @param email
	 *            email del usuario
	 * @param fechaNacimiento
	 *            fecha de nacimiento del usuario
	 * @param fotoURL
	 *            URL a la foto del usuario
	 * @param genero
	 *            genero del usuario
	 * @param nombre
	 *            nombre del usuario
	 * @param palabraClave
	 *            palabra clave del usuario
	 * @param thumbnailURL
	 *            URL al mini thumbnail del usuario
	 * @param idCliente
	 *            ID del cliente del usuario
	 * @param direccionVO
	 *            direccion del usuario
	 * @param atributos
	 *            atributos asociados al sitio
	 * @return objeto de respuesta
	 * @throws PaseConectorException
	 *             si se produce algun error
	 */
	public MobileAuthPaseRespuesta registrarMobile(String activacionDirecta,
			String apellido, String apodo, String email,
			String fechaNacimiento, String fotoURL, String genero,
			String nombre, String palabraClave, String thumbnailURL,
			String idCliente, DireccionVO direccionVO,
			Map<String, String> atributos) throws PaseConectorException {
		logger.debug("registrarMobile( " + apellido + ", " + apodo + ", ...  )");
		RESTRequest request = new RESTRequest(baseUrl + "registrarMobile");
		agregarCodigoSitioYToken(request);
		if (activacionDirecta != null) {
			request.addParam(new RESTParam("activacionDirecta",
					activacionDirecta));
		}
		agregarAtributos(apellido, apodo, email, fechaNacimiento,
				fotoURL, genero, nombre, palabraClave, thumbnailURL, idCliente,
				null, null, direccionVO, atributos, request);
		// Same parameters as registrar. Only the endpoint and the response type,
		// MobileAuthPaseRespuesta, differ.
		return doPost(request, MobileAuthPaseRespuesta.class);
	}
	/**
	 * Registra un usuario a partir de su cuenta de red social.
	 * 
	 * @param emailRedSocial
	 *            si el usuario tiene un email valido obtenido de su red social
	 * @param gigyaId
	 *            ID de gigya del usuario
	 * @param proveedorRedSocial
	 *            proveedor de identidad
	 * @param apellido
	 *            apellido del usuario
	 * @param apodo
	 *            apodo del usuario
	 * @param email
	 *            email del usuario
	 * @param fechaNacimiento
	 *            fecha de nacimiento del usuario
	 * @param fotoURL
	 *            URL a la foto del usuario
	 * @param genero
	 *            genero del usuario
	 * @param nombre
	 *            nombre del usuario
	 * @param palabraClave
	 *            palabra clave del usuario
	 * @param thumbnailURL
	 *            URL al mini thumbnail del usuario
	 * @param idCliente
	 *            ID del cliente del usuario
	 * @param direccionVO
	 *            direccion del usuario
	 * @param atributos
	 *            atributos asociados al sitio
	 * @return objeto de respuesta
	 * @throws PaseConectorException
	 *             si se produce algun error
	 */
	public PaseRespuesta registrarSocial(boolean emailRedSocial,
			String gigyaId, String proveedorRedSocial, String apellido,
			String apodo, String email, String fechaNacimiento, String fotoURL,
			String genero, String nombre, String palabraClave,
			String thumbnailURL, String idCliente, DireccionVO direccionVO,
			Map<String, String> atributos)
			throws PaseConectorException {
		logger.debug("registrarSocial( " + apellido + ", " + apodo + ", ...  )");
		RESTRequest request = new RESTRequest(baseUrl + "registrarSocial");
		agregarCodigoSitioYToken(request);
		// The social-email flag is always sent, as the text "true" or "false". The Java parameter
		// proveedorRedSocial travels under the name "proveedorDeIdentidad".
		request.addParam(new RESTParam("emailRedSocial", Boolean.toString(emailRedSocial)));
		// The Gigya id and provider are added without a null check, unlike the optional personal
		// fields that follow.
		request.addParam(new RESTParam("gigyaID", gigyaId));
		request.addParam(new RESTParam("proveedorDeIdentidad",
				proveedorRedSocial));

		agregarAtributos(apellido, apodo, email, fechaNacimiento,
				fotoURL, genero, nombre, palabraClave, thumbnailURL, idCliente,
				null, null, direccionVO, atributos, request);
		return doPost(request);
	}

	/**
	 * agrega los atributos a un objeto RESTRequest.
	 */
	private void agregarAtributos(String apellido, String apodo,
			String email, String fechaNacimiento, String fotoURL,
			String genero, String nombre, String palabraClave,
			String thumbnailURL, String idCliente, String tipoDocumento,
			String numeroDocumento, DireccionVO direccionVO,
			Map<String, String> atributos, RESTRequest request) {
		// Every personal field is optional. A null argument leaves its parameter out entirely
		// instead of sending an empty value.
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
		if (fotoURL != null) {
			request.addParam(new RESTParam("fotoURL", fotoURL));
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
		if (thumbnailURL != null) {
			request.addParam(new RESTParam("thumbnailURL", thumbnailURL));
		}
		if (idCliente != null) {
			request.addParam(new RESTParam("idCliente", idCliente));
		}
		if (tipoDocumento != null) {
			request.addParam(new RESTParam("tipoDocumento", tipoDocumento));
		}
		if (numeroDocumento != null) {
			request.addParam(new RESTParam("numeroDocumento", numeroDocumento));
		}
		// Address parts are flattened into "direccion.*" parameter names. Only the non-null ids
		// are sent, and a null DireccionVO sends no address at all.
		if (direccionVO != null) {
			if (direccionVO.getIdPais() != null) {
				request.addParam(new RESTParam("direccion.idPais", direccionVO
						.getIdPais()));
			}
			if (direccionVO.getIdProvincia() != null) {
				request.addParam(new RESTParam("direccion.idProvincia",
						direccionVO.getIdProvincia()));
			}
			if (direccionVO.getIdPartido() != null) {
				request.addParam(new RESTParam("direccion.idPartido",
						direccionVO.getIdPartido()));
			}
			if (direccionVO.getIdLocalidad() != null) {
				request.addParam(new RESTParam("direccion.idLocalidad",
						direccionVO.getIdLocalidad()));
			}
			if (direccionVO.getIdBarrio() != null) {
				request.addParam(new RESTParam("direccion.idBarrio",
						direccionVO.getIdBarrio()));
			}
		}
		if (atributos != null) {
			// Each site attribute is posted as "atributoMap[key]" with its value. A key "x"
			// produces the parameter name "atributoMap[x]", and parameters are added in the map's
			// iteration order.
			for (Map.Entry<String, String> atributo : atributos.entrySet()) {
				request.addParam(new RESTParam("atributoMap["
						+ atributo.getKey() + "]", atributo.getValue()));
			}
		}
	}

	/**
	 * Autentica al usuario.
	 * 
	 * @param email
	 *            el email que ingreso el usuario
	 * @param palabraClave
	 *            la clave que ingreso el usuario
	 * @param recordarmeEnEsteEquipo
	 *            true para que recuerde su sesion
	 * @return objeto de respuesta
	 * @throws PaseConectorException
	 *             si se produce algun error
	 */
	public PaseRespuesta autenticar(String email, String palabraClave,
			Boolean recordarmeEnEsteEquipo) throws PaseConectorException {
		// The password is masked in the log, while the email and the remember flag are logged as
		// given.
		logger.debug("autenticar( " + email + ", ****, "
				+ recordarmeEnEsteEquipo + " )");
		RESTRequest request = new RESTRequest(baseUrl + "autenticar");
		agregarCodigoSitioYToken(request);
		if (email != null) {
			request.addParam(new RESTParam("email", email));
		}
		if (palabraClave != null) {
			request.addParam(new RESTParam("palabraClave", palabraClave));
		}
		// The Boolean is sent as "true" or "false" only when non-null. A null value leaves the
		// choice to the server.
		if (recordarmeEnEsteEquipo != null) {
			request.addParam(new RESTParam("recordarmeEnEsteEquipo",
					recordarmeEnEsteEquipo.toString()));
		}
		return doPost(request);
	}

	/**
	 * Autentica al usuario.
	 * 
	 * @param email
	 *            el email que ingreso el usuario
	 * @param palabraClave
	 *            la clave que ingreso el usuario
	 * @param recordarmeEnEsteEquipo
	 *            true para que recuerde su sesion
	 * @return objeto de respuesta
	 * @throws PaseConectorException
	 *             si se produce algun error
	 */
	public MobileAuthPaseRespuesta autenticarMobile(String email,
			String palabraClave, Boolean recordarmeEnEsteEquipo)
			throws PaseConectorException {
		logger.debug("autenticarMobile( " + email + ", ****, "
				+ recordarmeEnEsteEquipo + " )");
		RESTRequest request = new RESTRequest(baseUrl + "autenticarMobile");
		agregarCodigoSitioYToken(request);
		if (email != null) {
			request.addParam(new RESTParam("email", email));
		}
		if (palabraClave != null) {
			request.addParam(new RESTParam("palabraClave", palabraClave));
		}
		if (recordarmeEnEsteEquipo != null) {
			request.addParam(new RESTParam("recordarmeEnEsteEquipo",
					recordarmeEnEsteEquipo.toString()));
		}
		// Same parameters as autenticar. The reply is read as MobileAuthPaseRespuesta.
		return doPost(request, MobileAuthPaseRespuesta.class);
	}

	/**
	 * activa la cuenta del usuario.
	 * 
	 * @param id
	 *            id del usuario a activar.
	 * @param codigoSitioUsuario
	 *            codigo del sitio al que pertenece el usuario a activar.
	 * @return objeto de respuesta
	 * @throws PaseConectorException
	 *             si se produce algun error
	 */
	public PaseRespuesta activarCuenta(String id, String codigoSitioUsuario)
			throws PaseConectorException {
		logger.debug("activarCuenta(" + PARAM_ID_OPERACION + ": " + id
				+ ", , codigoSitioUsuario: " + codigoSitioUsuario + ")");
		RESTRequest request = new RESTRequest(baseUrl + "activarCuenta");
		agregarCodigoSitioYToken(request);
		// Both values are optional. The user id is posted under the shared "id" key.
		if (id != null) {
			request.addParam(new RESTParam(PARAM_ID_OPERACION, id));
		}
		if (codigoSitioUsuario != null) {
			request.addParam(new RESTParam("codigoSitioUsuario",
					codigoSitioUsuario));
		}
		return doPost(request);
	}

	/**
	 * Autentica al usuario.
	 * 
	 * @param idUsuario
	 *            ID del usuario
	 * @param palabraClave
	 *            la clave del usuario
	 * @param permitirUsuarioCancelado
	 *            si existe es true se permite el login de un usuario cancelado.
	 * @param recordarmeEnEsteEquipo
	 *            true para que recuerde su sesion
	 * @return objeto de respuesta
	 * @throws PaseConectorException
	 *             si se produce algun error
	 */
	public PaseRespuesta autenticarPorId(String idUsuario,
			String palabraClave, Boolean permitirUsuarioCancelado,
			Boolean recordarmeEnEsteEquipo) throws PaseConectorException {
		logger.debug("autenticarPorId(idUsuario: " + idUsuario
				+ ", palabraClave: ********, permitirUsuarioCancelado: "
				+ permitirUsuarioCancelado + ", recordarmeEnEsteEquipo: "
				+ recordarmeEnEsteEquipo + ")");
		RESTRequest request = new RESTRequest(baseUrl + "autenticarPorId");
		agregarCodigoSitioYToken(request);
		if (idUsuario != null) {
			request.addParam(new RESTParam("idUsuario", idUsuario));
		}
		if (palabraClave != null) {
			request.addParam(new RESTParam("palabraClave", palabraClave));
		}
		// Both flags are optional. When null they are left out rather than sent as false.
		if (permitirUsuarioCancelado != null) {
			request.addParam(new RESTParam("permitirUsuarioCancelado",
					permitirUsuarioCancelado.toString()));
		}
		if (recordarmeEnEsteEquipo != null) {
			request.addParam(new RESTParam("recordarmeEnEsteEquipo",
					recordarmeEnEsteEquipo.toString()));
		}
		return doPost(request);
	}

	/**
	 * Autentica al usuario por token.
	 * 
	 * @param recordarmeEnEsteEquipoToken
	 *            token de recordarme en este equipo
	 * @param permitirUsuarioCancelado
	 *            si existe es true se permite el login de un usuario cancelado.
	 * @return objeto de respuesta
	 * @throws PaseConectorException
	 *             si se produce algun error
	 */
	public PaseRespuesta autenticarPorRecordarmeEnEsteEquipoToken(
			String recordarmeEnEsteEquipoToken, Boolean permitirUsuarioCancelado)
			throws PaseConectorException {
		logger.debug("autenticarPorRecordarmeEnEsteEquipoToken("
				+ "recordarmeEnEsteEquipoToken: " + (recordarmeEnEsteEquipoToken != null ? "********" : null)
				+ ", permitirUsuarioCancelado: " + permitirUsuarioCancelado
				+ ")");
		RESTRequest request = new RESTRequest(baseUrl
				+ "autenticarPorRecordarmeEnEsteEquipoToken");
		agregarCodigoSitioYToken(request);
		// The remember-me token and the cancelled-user flag are each sent only when non-null.
		if (recordarmeEnEsteEquipoToken != null) {
			request.addParam(new RESTParam("recordarmeEnEsteEquipoToken",
					recordarmeEnEsteEquipoToken));
		}
		if (permitirUsuarioCancelado != null) {
			request.addParam(new RESTParam("permitirUsuarioCancelado",
					permitirUsuarioCancelado.toString()));
		}
		return doPost(request);
	}

	/**
	 * Autentica al usuario por token.
	 * 
	 * @param recordarmeEnEsteEquipoToken
	 *            token de recordarme en este equipo
	 * @param permitirUsuarioCancelado
	 *            si existe es true se permite el login de un usuario cancelado.
	 * @return objeto de respuesta
	 * @throws PaseConectorException
	 *             si se produce algun error
	 */
	public MobileAuthPaseRespuesta autenticarPorRecordarmeEnEsteEquipoTokenMobile(
			String recordarmeEnEsteEquipoToken, Boolean permitirUsuarioCancelado)
			throws PaseConectorException {
		logger.debug("autenticarPorRecordarmeEnEsteEquipoTokenMobile("
				+ "recordarmeEnEsteEquipoToken: " + (recordarmeEnEsteEquipoToken != null ? "********" : null)
				+ ", permitirUsuarioCancelado: " + permitirUsuarioCancelado
				+ ")");
		RESTRequest request = new RESTRequest(baseUrl
				+ "autenticarPorRecordarmeEnEsteEquipoTokenMobile");
		agregarCodigoSitioYToken(request);
		if (recordarmeEnEsteEquipoToken != null) {
			request.addParam(new RESTParam("recordarmeEnEsteEquipoToken",
					recordarmeEnEsteEquipoToken));
		}
		if (permitirUsuarioCancelado != null) {
			request.addParam(new RESTParam("permitirUsuarioCancelado",
					permitirUsuarioCancelado.toString()));
		}
		// Same parameters as the non-mobile variant. The reply is read as MobileAuthPaseRespuesta.
		return doPost(request, MobileAuthPaseRespuesta.class);
	}

	/**
	 * Asocia cuentas de usuario.
	 * 
	 * @param email
	 *            Email del usuario a asociar
	 * @param palabraClave
	 *            palabra clave del usuario
	 * @param gigyaID
	 *            Uid del usuario social a asociar
	 * @return respuesta al usuario
	 * @throws PaseConectorException
	 *             si se produce algun error
	 */
	public PaseRespuesta asociarCuentas(String email, String palabraClave,
			String gigyaID) throws PaseConectorException {
		logger.debug("asociarCuentas(email: " + email
				+ ", palabraClave: ********, gigyaID: " + gigyaID + " )");
		RESTRequest request = new RESTRequest(baseUrl + "asociarCuentas");
		agregarCodigoSitioYToken(request);
		// All three values are optional and are left out when null.
		if (gigyaID != null) {
			request.addParam(new RESTParam("gigyaID", gigyaID));
		}
		if (email != null) {
			request.addParam(new RESTParam("email", email));
		}
		if (palabraClave != null) {
			request.addParam(new RESTParam("palabraClave", palabraClave));
		}
		return doPost(request);
	}

	/**
	 * Asocia cuentas de usuario automaticamente a partir del email y el UID
	 * social.
	 */
	public PaseRespuesta asociarCuentasAutomaticamente(String email,
			String gigyaID) throws PaseConectorException {
		logger.debug("asociarCuentasAutomaticamente(email: " + email
				+ " gigyaID: " + gigyaID + " )");
		RESTRequest request = new RESTRequest(baseUrl
				+ "asociarCuentasAutomaticamente");
		agregarCodigoSitioYToken(request);
		// Both values are optional. No password is involved in this automatic association.
		if (gigyaID != null) {
			request.addParam(new RESTParam("gigyaID", gigyaID));
		}
		if (email != null) {
			request.addParam(new RESTParam("email", email));
		}
		return doPost(request);
	}

	/**
	 * Modifica los datos del usuario.
	 * 
	 * @param uid
	 * @param apellido
	 * @param apodo
	 * @param fechaNacimiento
	 * @param fotoURL
	 * @param genero
	 * @param nombre
	 * @param palabraClave
	 * @param thumbnailURL
	 * @param idCliente
	 *            ID del cliente del usuario
	 * @param tipoDocumento
	 * @param numeroDocumento
	 * @param direccionVO
	 * @param atributos
	 *            atributos asociados al sitio
	 * @return objeto de respuesta
	 * @throws PaseConectorException
	 */
	public PaseRespuesta modificar(String uid, String apellido, String apodo,
			String fechaNacimiento, String fotoURL, String genero,
			String nombre, String palabraClave, String thumbnailURL,
			String idCliente, String tipoDocumento, String numeroDocumento,
			DireccionVO direccionVO, Map<String, String> atributos)
			throws PaseConectorException {
		logger.debug("modificar( " + uid + ", " + apellido + ", ...  )");
		RESTRequest request = new RESTRequest(baseUrl + "modificar");
		agregarCodigoSitioYToken(request);
		// The uid is posted only when non-null. The other fields follow the same optional rule in
		// agregarAtributos.
		if (uid != null) {
			request.addParam(new RESTParam("uid", uid));
		}
		// The email is passed as null, so this call never changes the email address. Email changes
		// go through solicitarModificacionEmail and confirmarModificacionEmail.
		agregarAtributos(apellido, apodo, null, fechaNacimiento,
				fotoURL, genero, nombre, palabraClave, thumbnailURL, idCliente,
				tipoDocumento, numeroDocumento, direccionVO, atributos, request);
		return doPost(request);
	}

	public PaseRespuesta solicitarModificacionEmail(Long idUsuario,
			String nuevoEmail) throws PaseConectorException {
		logger.debug("solicitarModificacionEmail( " + idUsuario + ", "
				+ nuevoEmail + " )");
		RESTRequest request = new RESTRequest(baseUrl
				+ "solicitarModificacionEmail");
		agregarCodigoSitioYToken(request);
		// idUsuario is required here. A null value throws NullPointerException before any request
		// is sent.
		request.addParam(new RESTParam("idUsuario", idUsuario.toString()));
		if (nuevoEmail != null) {
			request.addParam(new RESTParam("nuevoEmail", nuevoEmail));
		}
		return doPost(request);
	}

	public PaseRespuesta confirmarModificacionEmail(String id,
			String email, String palabraClave) throws PaseConectorException {
		logger.debug("confirmarModificacionEmail( " + id + ", " + email + ", "
				+ "****" + " )");
		RESTRequest request = new RESTRequest(baseUrl
				+ "confirmarModificacionEmail");
		agregarCodigoSitioYToken(request);
		// All three values are added without null checks. The operation id travels under the
		// shared "id" key.
		request.addParam(new RESTParam(PARAM_ID_OPERACION, id));
		request.addParam(new RESTParam("palabraClave", palabraClave));
		request.addParam(new RESTParam("email", email));
		return doPost(request);
	}

	public PaseRespuesta obtenerPorHashModificacionMail(String hashUsuario) throws PaseConectorException {
		logger.debug("obtenerPorHashModificacionMail( {} )", hashUsuario);
		RESTRequest request = new RESTRequest(baseUrl
				+ "obtenerPorHashModificacionMail");
		agregarCodigoSitioYToken(request);
		// The hash is posted under the shared "id" key, not under a name of its own.
		request.addParam(new RESTParam(PARAM_ID_OPERACION, hashUsuario));
		return doPost(request);
	}
	/**
	 * Obtiene los atributos del usuario en el sitio especificado.
	 * 
	 * @param idUsuario
	 *            id del usuario del que se quieren obtener los atributos
	 * @param codigoSitioUsuario
	 *            codigo del sitio al que pertenece el usuario
	 * @return objeto de respuesta
	 * @throws PaseConectorException
	 *             si se produce algun error
	 */
	public PaseRespuesta obtenerConAtributos(String idUsuario,
			String codigoSitioUsuario) throws PaseConectorException {
		logger.debug("obtenerConAtributos(idUsuario: " + idUsuario
				+ ", codigoSitioUsuario: " + codigoSitioUsuario + " )");
		RESTRequest request = new RESTRequest(baseUrl + "obtenerConAtributos");
		agregarCodigoSitioYToken(request);
		// Both values are added without null checks.
		request.addParam(new RESTParam("idUsuario", idUsuario));
		request.addParam(new RESTParam("codigoSitioUsuario", codigoSitioUsuario));
		return doPost(request);
	}

	/**
	 * Obtiene los atributos del usuario en el sitio actual.
	 * 
	 * @param idUsuario
	 *            id del usuario del que se quieren obtener los atributos
	 * @return objeto de respuesta
	 * @throws PaseConectorException
	 *             si se produce algun error
	 */
	public PaseRespuesta obtenerConAtributos(String idUsuario)
			throws PaseConectorException {
		logger.debug("obtenerConAtributos(idUsuario: " + idUsuario
				+ ", codigoSitioUsuario: " + codigoSitio + " )");
		RESTRequest request = new RESTRequest(baseUrl + "obtenerConAtributos");
		agregarCodigoSitioYToken(request);
		request.addParam(new RESTParam("idUsuario", idUsuario));
		// The connector's own site code is sent both as codigoSitio and as codigoSitioUsuario, so
		// this overload always reads attributes for the current site.
		request.addParam(new RESTParam("codigoSitioUsuario", codigoSitio));
		return doPost(request);
	}

	public PaseRespuesta onLogin(String usuarioJSON)
			throws PaseConectorException {
		logger.debug("onLogin( {} )", usuarioJSON);
		RESTRequest request = new RESTRequest(baseUrl + "onLogin");
		agregarCodigoSitioYToken(request);
		request.addParam(new RESTParam("usuarioJSON", usuarioJSON));
		return doPost(request);
	}

	public PaseRespuesta onLoginMobile(String usuarioJSON, String mobileToken,
			String mobileKey) throws PaseConectorException {
		// The mobile key is masked in the log. The user JSON and the mobile token are logged as
		// given.
		logger.debug("onLoginMobile( " + usuarioJSON + ", " + mobileToken
				+ ", " + "****" + " )");
		RESTRequest request = new RESTRequest(baseUrl + "onLoginMobile");
		agregarCodigoSitioYToken(request);
		request.addParam(new RESTParam("usuarioJSON", usuarioJSON));
		if (mobileToken != null) {
			request.addParam(new RESTParam("mobileToken", mobileToken));
		}
		if (mobileKey != null) {
			// mobileKey is posted under the name "mobileSecret". Both mobile values are optional,
			// while usuarioJSON is always sent.
			request.addParam(new RESTParam("mobileSecret", mobileKey));
		}
		return doPost(request);
	}

	public PaseRespuesta reingresarPalabraClave(String email)
			throws PaseConectorException {
		// Delegates with a null flag, so "enviarMailForzado" is left out of the request entirely.
		return reingresarPalabraClave(email, null);
	}

	/**
	 * Reingresar palabra clave.
	 * 
	 * @param email
	 *            Email del usuario
	 * @return respuesta
	 * @throws PaseConectorException
	 */
	public PaseRespuesta reingresarPalabraClave(String email,
			Boolean enviarMailForzado) throws PaseConectorException {
		logger.debug("reingresarPalabraClave(email: " + email
				+ ", enviarMailForzado: " + enviarMailForzado + ")");
		// The endpoint name "recuperarPassword" differs from the method name. The email is always
		// sent, and the flag only when non-null.
		RESTRequest request = new RESTRequest(baseUrl + "recuperarPassword");
		agregarCodigoSitioYToken(request);
		request.addParam(new RESTParam("email", email));
		if (enviarMailForzado != null) {
			request.addParam(new RESTParam("enviarMailForzado", enviarMailForzado.toString()));
		}
		return doPost(request);
	}

	/**
	 * Cambiar palabra clave.
	 * 
	 * @param idUsuario
	 *            ID del usuario
	 * @param palabraClaveActual
	 *            Palabra Clave Actual
	 * @param palabraClaveNueva
	 *            Palabra Clave Nueva
	 * @return respuesta
	 * @throws PaseConectorException
	 */
	public PaseRespuesta cambiarPalabraClave(String idUsuario,
			String palabraClaveActual, String palabraClaveNueva)
			throws PaseConectorException {
		logger.debug("cambiarPalabraClave( {} )", idUsuario);
		RESTRequest request = new RESTRequest(baseUrl + "cambiarPalabraClave");
		// These three values are added before the site code and token, and none is checked for
		// null.
		request.addParam(new RESTParam("idUsuario", idUsuario));
		request.addParam(new RESTParam("palabraClaveActual", palabraClaveActual));
		request.addParam(new RESTParam("palabraClaveNueva", palabraClaveNueva));
		agregarCodigoSitioYToken(request);
		return doPost(request);
	}

	/**
	 * Obtiene un usuario a partir de su ID y opcionalmente le agrega atributos.
	 * 
	 * @param idUsuario
	 *            ID del usuario.
	 * @param atributos
	 *            atributos a incluir.
	 * @return respuesta.
	 * @throws PaseConectorException
	 *             si se produce algun problema.
	 */
	public PaseRespuesta obtenerPorIdUsuario(String idUsuario,
			Set<String> atributos) throws PaseConectorException {
		logger.debug("obtenerPorIdUsuario( {} )", idUsuario);
		// Shares the "obtener" endpoint with obtenerPorEmail. The server tells the two apart by
		// whether "idUsuario" or "email" is posted.
		RESTRequest request = new RESTRequest(baseUrl + "obtener");
		agregarCodigoSitioYToken(request);
		request.addParam(new RESTParam("idUsuario", idUsuario));
		agregarAtributos(atributos, request);
		return doPost(request);
	}

	/**
	 * Obtiene un usuario a partir de su email y opcionalmente le agrega atributos.
	 * 
	 * @param email
	 *            email del usuario.
	 * @param atributos
	 *            atributos a incluir.
	 * @return respuesta.
	 * @throws PaseConectorException
	 *             si se produce algun problema.
	 */
	public PaseRespuesta obtenerPorEmail(String email,
			Set<String> atributos) throws PaseConectorException {
		logger.debug("obtenerPorEmail( {} )", email);
		// Same "obtener" endpoint as obtenerPorIdUsuario, keyed by "email" instead.
		RESTRequest request = new RESTRequest(baseUrl + "obtener");
		agregarCodigoSitioYToken(request);
		request.addParam(new RESTParam("email", email));
		agregarAtributos(atributos, request);
		return doPost(request);
	}

	/**
	 * Verifica que el email ingresado puede ser utilizado para un usuario.
	 * 
	 * @param email
	 *            email a verificar.
	 * @return respuesta.
	 * @throws PaseConectorException
	 *             si se produce algun problema.
	 */
	public PaseRespuesta verificarEmailARegistrar(String email) 
			throws PaseConectorException {
		logger.debug("verificarEmailARegistrar( {} )", email);
		RESTRequest request = new RESTRequest(baseUrl + "verificarEmailARegistrar");
		agregarCodigoSitioYToken(request);
		request.addParam(new RESTParam("email", email));
		return doPost(request);
	}

	/**
	 * Obtiene un usuario a partir del proveedor de identidad y su UID.
	 * 
	 * @param proveedor
	 *            el proveedor de identidad.
	 * @param uid
	 *            el UID del usuario.
	 * @param atributos
	 *            atributos del usuario.
	 * @return respuesta
	 * @throws PaseConectorException
	 *             si se produce un error.
	 */
	public PaseRespuesta obtenerUsuarioPorProveedorMasUid(String proveedor,
			String uid, Set<String> atributos) throws PaseConectorException {
		logger.debug("obtenerUsuarioPorProveedorMasUid(proveedor: " + proveedor
				+ ", uid: " + uid + " )");
		RESTRequest request = new RESTRequest(baseUrl
				+ "obtenerUsuarioPorProveedorMasUid");
		agregarCodigoSitioYToken(request);
		// Provider and uid are always added. Requested attributes are appended as indexed
		// "atributos[n]" parameters.
		request.addParam(new RESTParam("proveedor", proveedor));
		request.addParam(new RESTParam("uid", uid));
		agregarAtributos(atributos, request);
		return doPost(request);
	}

	public PaseRespuesta reenviarMailActivacion(String idUsuario)
			throws PaseConectorException {
		logger.debug("reenviarMailActivacion(idUsuario: " + idUsuario + " )");
		RESTRequest request = new RESTRequest(baseUrl + "reenviarMailActivacion");
		agregarCodigoSitioYToken(request);
		request.addParam(new RESTParam("idUsuario", idUsuario));
		return doPost(request);
	}

	public PaseRespuesta enviarMailLibre(String idUsuario, String campaniaId)
			throws PaseConectorException {
		logger.debug("enviarMailLibre(idUsuario: " + idUsuario + "campaniaId: "
				+ campaniaId + " )");
		RESTRequest request = new RESTRequest(baseUrl + "enviarMailLibre");
		agregarCodigoSitioYToken(request);
		// Both values are optional and are left out when null.
		if (idUsuario != null) {
			request.addParam(new RESTParam("idUsuario", idUsuario));
		}
		if (campaniaId != null) {
			request.addParam(new RESTParam("campaniaId", campaniaId));
		}
		return doPost(request);
	}

	/**
	 * Agrega los atributos a la request.
	 * 
	 * @param atributos
	 *            atributos a agregar.
	 * @param request
	 *            request a la que se agregaran.
	 */
	private void agregarAtributos(Set<String> atributos, RESTRequest request) {
		if (atributos == null) {
			return;
		}
		int indice = 0;
		// Indices follow the set's iteration order and run from 0 to n-1. For example, a
		// two-element set yields "atributos[0]" and "atributos[1]". An empty set adds nothing, and
		// a null set returns early.
		for (String atributo : atributos) {
			request.addParam(new RESTParam("atributos[" + indice + "]",
					atributo));
			indice++;
		}
	}

	/**
	 * Agrega el codigo del sitio y el token al request.
	 * 
	 * @param request
	 *            el request al que se agregaran.
	 */
	private void agregarCodigoSitioYToken(RESTRequest request) {
		// Every request carries the connector's site code and token. The token is sent as is and
		// is never logged by this class.
		request.addParam(new RESTParam("codigoSitio", codigoSitio));
		request.addParam(new RESTParam("token", tokenSitio));
	}

	/**
	 * Ejecuta el POST.
	 * 
	 * @param request
	 *            datos a enviar por post
	 * @return la respuesta del POST
	 * @throws PaseConectorException
	 *             si se produce algun error
	 */
	private PaseRespuesta doPost(RESTRequest request) throws PaseConectorException {
		return doPost(request,PaseRespuesta.class);
	}

	/**
	 * Ejecuta el POST.
	 * 
	 * @param request
	 *            datos a enviar por post
	 * @return la respuesta del POST
	 * @throws PaseConectorException
	 *             si se produce algun error
	 */
	private <T> T doPost(RESTRequest request, Class<T> clase) throws PaseConectorException {
		RESTResponse response = null;
		// Client creation, the POST and the three debug reads of the response are all inside the
		// try. A failure in any of them surfaces as a PaseConectorException wrapping the cause,
		// never as the raw exception.
		try {
			RESTClient client = getRESTClient();
			logger.info("Requesting url: {}", request.getUrl());
			response = client.doPost(request, getHttpParams());
			logger.debug("Content: {}",
					response != null ? response.getContent() : "");
			logger.debug("StatusCode: {}",
					response != null ? response.getStatusCode() : "");
			logger.debug("ResponseBody: {}",
					response != null ? response.getResponseBody() : "");
		} catch (Exception e) {
			logger.error("Problema de comunicacion con la capa de servicios de pase", e);
			throw new PaseConectorException("Se produjo un error al ejecutar el POST", e);
		}
		// The status check sits outside the try block, so its PaseConectorException carries the
		// HTTP status code and is not caught and rewrapped by the generic catch above. Only a
		// status of exactly 200 is accepted. Any other code, including other 2xx codes, becomes an
		// exception that carries that code.
		if ((response != null) && (response.getStatusCode() != 200)) {
			throw new PaseConectorException("Se produjo un error al ejecutar el POST: " + response.getStatusCode(), response.getStatusCode());
		}
		// The body of a 200 response is deserialized into the class the caller passed. This lets
		// the same POST path return PaseRespuesta or any of the specialised response types.
		return getJSONUtil().jsonToBean(response.getContent(), clase);
	}

	/**
	 * Elimina el usuario.
	 * 
	 * @param idUsuario
	 *            ID del usuario
	 * @return respuesta
	 * @throws PaseConectorException
	 */
	public PaseRespuesta eliminarUsuario(Long idUsuario)
			throws PaseConectorException {
		logger.debug("eliminarUsuario( {} )", idUsuario);
		RESTRequest request = new RESTRequest(baseUrl + "eliminar");
		agregarCodigoSitioYToken(request);
		// idUsuario is required. A null value throws NullPointerException before the request is
		// built further.
		request.addParam(new RESTParam("idUsuario", idUsuario.toString()));
		return doPost(request);
	}

	/**
	 * Obtiene el sitio.
	 * 
	 * @param codigo
	 *            Codigo del sitio
	 * @return respuesta
	 * @throws PaseConectorException
	 */
	public PaseRespuesta obtenerSitio(String codigo)
			throws PaseConectorException {
		logger.debug("obtenerSitio( {} )", codigo);
		// String.replace swaps every occurrence of "usuario" in the base URL, not only the last
		// segment. For example, ".../pase/usuario/" becomes ".../pase/sitio/". The site, pin,
		// gigya and campania calls all depend on the base URL containing that word.
		String urlSitio = baseUrl.replace("usuario", "sitio");
		// The site code becomes a path segment rather than a request parameter. With a code of
		// "abc", the URL ends in "sitio/abc", and only the connector's own codigoSitio and token
		// are posted.
		RESTRequest request = new RESTRequest(urlSitio + codigo);
		agregarCodigoSitioYToken(request);
		return doPost(request);
	}

	/**
	 * Obtiene los atributos del sitio.
	 * 
	 * @return respuesta
	 * @throws PaseConectorException
	 */
	public PaseRespuesta obtenerSitioConAtributos()
			throws PaseConectorException {
		logger.debug("obtenerSitioConAtributos()");
		String urlSitio = baseUrl.replace("usuario", "sitio");
		// Uses the connector's own site code as the path segment. For example, code "abc" gives
		// "sitio/abc/atributos".
		RESTRequest request = new RESTRequest(urlSitio + codigoSitio
				+ "/atributos");
		agregarCodigoSitioYToken(request);
		return doPost(request);
	}

	/**
	 * Obtiene los atributos del sitio.
	 * 
	 * @param codigo
	 *            codigo del sitio.
	 * @return respuesta
	 * @throws PaseConectorException
	 */
	public PaseRespuesta obtenerSitioConAtributos(String codigo)
			throws PaseConectorException {
		logger.debug("obtenerSitioConAtributos( {} )", codigo);
		String urlSitio = baseUrl.replace("usuario", "sitio");
		// Same URL shape as the no-argument overload, but for an arbitrary site code.
		RESTRequest request = new RESTRequest(urlSitio + codigo
				+ "/atributos");
		agregarCodigoSitioYToken(request);
		return doPost(request);
	}

	/**
	 * Valida el pin.
	 * 
	 * @param pin
	 *            pin
	 * @param codigoGrupoPin
	 *            codigo del grupo de pin.
	 * @return respuesta
	 * @throws PaseConectorException
	 */
	public PaseRespuesta validarPin(String pin, String codigoGrupoPin)
			throws PaseConectorException {
		logger.debug("validarPin(pin: " + pin + ", codigoGrupoPin: "
				+ codigoGrupoPin + " )");
		// The pin service lives beside the user service. "usuario" in the base URL becomes "pin",
		// and both values are optional.
		String urlPin = baseUrl.replace("usuario", "pin");
		RESTRequest request = new RESTRequest(urlPin + "validarPin");
		agregarCodigoSitioYToken(request);
		if (pin != null) {
			request.addParam(new RESTParam("pin", pin));
		}
		if (codigoGrupoPin != null) {
			request.addParam(new RESTParam("codigoGrupoPin", codigoGrupoPin));
		}
		return doPost(request);
	}

	/**
	 * Obtiene el top de usuario con mas comentarios desde gigya.
	 * 
	 * @return respuesta
	 * @throws PaseConectorException
	 */
	public TopCommentsStreamsPaseRespuesta topCommentsStreams()
			throws PaseConectorException {
		logger.debug("topCommentsStreams()");
		// Gigya calls are routed by replacing "usuario" with "gigya" in the base URL. Only site
		// credentials are posted.
		String urlGigya = baseUrl.replace("usuario", "gigya");
		RESTRequest request = new RESTRequest(urlGigya + "topCommentsStreams");
		agregarCodigoSitioYToken(request);
		return doPost(request, TopCommentsStreamsPaseRespuesta.class);
	}

	/**
	 * Obtiene el top de usuario con mas shares desde gigya.
	 * 
	 * @return respuesta
	 * @throws PaseConectorException
	 */
	public TopSharesPaseRespuesta topShares(Integer age)
			throws PaseConectorException {
		logger.debug("topShares()");
		String urlGigya = baseUrl.replace("usuario", "gigya");
		RESTRequest request = new RESTRequest(urlGigya + "topShares");
		// The age is sent as its decimal text, for example 7 becomes "7", and only when it is
		// given.
		if(age != null) {
			request.addParam(new RESTParam("age",""+age));
		}
		agregarCodigoSitioYToken(request);
		return doPost(request, TopSharesPaseRespuesta.class);
	}

	/**
	 * Notifica acciones de usuario a gigya.
	 * 
	 * @param uid  uid del usuario
	 * @param action
	 * @param challengeID la respuesta del desafio obtenida desde el browser del usuario
	 * @return respuesta
	 * @throws PaseConectorException
	 */
	public NotifyActionPaseRespuesta notifyAction(Long uid, String action, String challengeID)
			throws PaseConectorException {
		logger.debug("notifyAction(");
		String urlGigya = baseUrl.replace("usuario", "gigya");
		RESTRequest request = new RESTRequest(urlGigya + "notifyAction");
		// uid is required, and a null value throws NullPointerException. A null challengeID is
		// still sent, as the text "null", because of the string concatenation.
		request.addParam(new RESTParam("uid",uid.toString()));
		request.addParam(new RESTParam("challengeID",""+challengeID));
		
		// The action is optional and is left out when null.
		if(action != null) {
			request.addParam(new RESTParam("action",""+action));
		}
		agregarCodigoSitioYToken(request);
		return doPost(request, NotifyActionPaseRespuesta.class);
	}

	/**
	 * Obtiene el log de acciones del usuario desde gigya.
	 * 
	 * @param uid  uid del usuario
	 * @return respuesta
	 * @throws PaseConectorException
	 */
	public GetActionsLogPaseRespuesta getActionsLog(String uid)
			throws PaseConectorException {
		logger.debug("getActionsList()");
		String urlGigya = baseUrl.replace("usuario", "gigya");
		RESTRequest request = new RESTRequest(urlGigya + "getActionsLog");
		// The uid is added without a null check.
		request.addParam(new RESTParam("uid",uid));
		agregarCodigoSitioYToken(request);
		return doPost(request, GetActionsLogPaseRespuesta.class);
	}

	/**
	 * Obtiene una campania.
	 * 
	 * @param codigoCampania  codigo de la campania
	 * @return respuesta
	 * @throws PaseConectorException
	 */
	public ObtenerCampaniaPaseRespuesta obtenerCampania(String codigoCampania)
			throws PaseConectorException {
		logger.debug("obtenerCampania()");
		// Campaign lookups use the base URL with "usuario" replaced by "campania", then the
		// "obtener" endpoint.
		String urlCampania= baseUrl.replace("usuario", "campania");
		RESTRequest request = new RESTRequest(urlCampania + "obtener");
		request.addParam(new RESTParam("codigoCampania",codigoCampania));
		
		agregarCodigoSitioYToken(request);
		return doPost(request, ObtenerCampaniaPaseRespuesta.class);
	}
	
	/**
	 * Permite ejecutar metodos de Gigya.
	 * 
	 * @param gigyaMethod  metodo de Gigya a ejecutar
	 * @param gigyaParams  jsonstring con los parametros
	 * @return respuesta
	 * @throws PaseConectorException
	 */
	public CallGigyaMethodPaseRespuesta callGigyaMethod(String gigyaMethod, String gigyaParams)
			throws PaseConectorException {
		logger.debug("callGigyaMethod(gigyaMethod: " + gigyaMethod + ", gigyaParams: "
				+ gigyaParams + ")");
		String urlGigya = baseUrl.replace("usuario", "gigya");
		RESTRequest request = new RESTRequest(urlGigya + "callGigyaMethod");
		// The method name and the parameters are optional. gigyaParams is a JSON string passed
		// through unchanged, with no parsing on this side.
		if (gigyaMethod != null) {
			request.addParam(new RESTParam("gigyaMethod", gigyaMethod));
		}
		if (gigyaParams != null) {
			request.addParam(new RESTParam("gigyaParams", gigyaParams));
		}
		agregarCodigoSitioYToken(request);
		return doPost(request, CallGigyaMethodPaseRespuesta.class);
	}	

	/**
	 * Obtiene la bitacora del usuario.
	 * 
	 * @param idUsuario
	 *            ID del usuario
	 * @return respuesta
	 * @throws PaseConectorException
	 */
	public ObtenerBitacoraUsuarioPaseRespuesta obtenerBitacoraUsuario(Long idUsuario)
			throws PaseConectorException {
		logger.debug("obtenerBitacoraUsuario( {} )", idUsuario);
		RESTRequest request = new RESTRequest(baseUrl + "obtenerBitacoraUsuario");
		agregarCodigoSitioYToken(request);
		// idUsuario is required. A null value throws NullPointerException.
		request.addParam(new RESTParam("idUsuario", idUsuario.toString()));
		return doPost(request, ObtenerBitacoraUsuarioPaseRespuesta.class);
	}	

	/**
	 * Obtiene lista de usuarios.
	 * 
	 * @param apellido
	 *            apellido
	 * @param nombre
	 *            nombre
	 * @param email
	 *            email
	 * @return respuesta
	 * @throws PaseConectorException
	 */
	public ObtenerUsuariosPaseRespuesta obtenerUsuarios(String apellido, String nombre, String email)
			throws PaseConectorException {
		logger.debug("obtenerUsuarios(apellido: " + apellido + ", nombre: "
				+ nombre + ", email: " + email + ")");
		RESTRequest request = new RESTRequest(baseUrl + "obtenerUsuarios");
		agregarCodigoSitioYToken(request);
		// All three filters are added without null checks.
		request.addParam(new RESTParam("apellido", apellido));
		request.addParam(new RESTParam("nombre", nombre));
		request.addParam(new RESTParam("email", email));
		return doPost(request, ObtenerUsuariosPaseRespuesta.class);
	}	
}

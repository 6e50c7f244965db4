package com.jalvilin.stubs.pase;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.gigya.json.JSONException;
import com.gigya.json.JSONObject;
import com.jalvilin.pase.modelo.integracion.entidades.AsociarCuentasParametrosMetodoVO;
import com.jalvilin.pase.modelo.integracion.entidades.AutenticarUsuarioParametrosMetodoVO;
import com.jalvilin.pase.modelo.integracion.entidades.ModificarParametrosMetodoVO;
import com.jalvilin.pase.modelo.integracion.entidades.ObtenerSitioConAtributosParametrosMetodoVO;
import com.jalvilin.pase.modelo.integracion.entidades.ObtenerUsuarioParametrosMetodoVO;
import com.jalvilin.pase.modelo.integracion.entidades.OlvideMiPalabraClaveParametrosMetodoVO;
import com.jalvilin.pase.modelo.integracion.entidades.OnLoginParametrosMetodoVO;
import com.jalvilin.pase.modelo.integracion.entidades.ParametrosMetodoVO;
import com.jalvilin.pase.modelo.integracion.entidades.PaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.RegistrarParametrosMetodoVO;
import com.jalvilin.pase.modelo.integracion.entidades.RegistrarSocialParametrosMetodoVO;
import com.jalvilin.pase.modelo.integracion.entidades.SitioVO;
import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.MobileAuthPaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.respuesta.PaseRespuestaAbstract;
import com.jalvilin.pase.modelo.integracion.enumerados.CodigoErrorEnum;
import com.jalvilin.pase.modelo.integracion.enumerados.EscenarioSegundoPasoLoginSocialEnum;
import com.jalvilin.pase.modelo.integracion.enumerados.EstadoRespuestaEnum;
import com.jalvilin.pase.modelo.integracion.enumerados.EstadoUsuarioEnum;
import com.jalvilin.pase.modelo.integracion.excepciones.PaseException;
import com.jalvilin.pase.modelo.integracion.helper.PaseRespuestaHelper;
import com.jalvilin.pase.modelo.integracion.util.DatePaseConverter;
import com.jalvilin.pase.modelo.integracion.util.JSONUtil;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.validation.Validation;

import org.hibernate.validator.messageinterpolation.ParameterMessageInterpolator;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.validation.BindingResult;
import org.springframework.validation.DataBinder;
import org.springframework.validation.beanvalidation.SpringValidatorAdapter;

/**
 * The user service of the PASE stand-in. Users and their passwords are kept in memory, starting
 * with those of the data file pase-server.json, which also holds the sites. Each action binds its
 * form into the model's parameter object, checks it with the model's validation group for mobile
 * calls and answers through the model's PaseRespuestaHelper, with the error codes of
 * CodigoErrorEnum. A call that carries a site's token (from its own server) is checked against the
 * site's token in the data file.
 */
class Usuarios {

	/** A web session: the captcha last shown, the user logged in, a social login half done. */
	static final class Sesion {
		private String captcha;
		private String uid;
		private UsuarioVO social;
	}

	/** The action needs a session that the call doesn't have (HTTP 403). */
	static final class SinSesion extends RuntimeException {
		private static final long serialVersionUID = 1L;
	}

	/** The data file. */
	static final class Datos {
		public Map<String, SitioVO> sitios;
		/** Each site's token, by site code. */
		public Map<String, String> tokens;
		public List<UsuarioVO> usuarios;
	}

	private static final String DATOS_INVALIDOS = "Datos inválidos";
	private static final String RECHAZADO = "No se pudo completar la operación";
	private static final String CAPTCHA = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
	/** What modificar may change, when given. */
	private static final String[] MODIFICABLES = {"nombre", "apellido", "apodo", "fechaNacimiento", "fotoURL", "genero",
			"palabraClave", "thumbnailURL", "idCliente", "direccion.idPais", "direccion.idProvincia",
			"direccion.idPartido", "direccion.idLocalidad", "direccion.idBarrio"};
	/** What a site's mobile connector calls. */
	private static final Set<String> ACCIONES_SITIO = Set.of("registrarSocial", "autenticar", "asociarCuentas",
			"asociarCuentasAutomaticamente", "onLogin");
	/** The fields of registrarSocial that are not the user's. */
	private static final Set<String> NO_USUARIO = Set.of("codigoSitio", "gigyaID", "proveedorDeIdentidad", "emailRedSocial");

	private final ObjectMapper json;
	private final Map<String, SitioVO> sitios;
	private final Map<String, String> tokens;
	/** By uid, passwords included. */
	private final Map<String, UsuarioVO> cuentas = new LinkedHashMap<String, UsuarioVO>();
	/** The uid of the user that each social account (its UID at the sign-in service) is linked to. */
	private final Map<String, String> vinculos = new HashMap<String, String>();
	/** The mobile sessions given at login: token → {secret, uid}. */
	private final Map<String, String[]> sesionesMoviles = new HashMap<String, String[]>();
	private final SpringValidatorAdapter validador = new SpringValidatorAdapter(Validation.byDefaultProvider().configure()
			.messageInterpolator(new ParameterMessageInterpolator()).buildValidatorFactory().getValidator());
	private final AnnotationConfigApplicationContext spring = new AnnotationConfigApplicationContext();
	private final PaseRespuestaHelper respuestas;
	private final SecureRandom azar = new SecureRandom();
	private int proximoUid = 1000;

	Usuarios(ObjectMapper json) throws IOException {
		this.json = json;
		ResourceBundleMessageSource mensajes = new ResourceBundleMessageSource();
		mensajes.setBasename("ValidationMessages");
		mensajes.setDefaultEncoding("UTF-8");
		mensajes.setUseCodeAsDefaultMessage(true);
		spring.registerBean("messageSource", MessageSource.class, () -> mensajes);
		spring.register(PaseRespuestaHelper.class);
		spring.refresh();
		respuestas = spring.getBean(PaseRespuestaHelper.class);
		Datos datos = json.readValue(Usuarios.class.getResource("pase-server.json"), Datos.class);
		sitios = datos.sitios;
		tokens = datos.tokens;
		for (UsuarioVO usuario : datos.usuarios) {
			alta(usuario);
		}
	}

	void cerrar() {
		spring.close();
	}

	boolean esSitio(String codigoSitio) {
		return codigoSitio != null && sitios.containsKey(codigoSitio);
	}

	/**
	 * A new captcha text for the session; each one answers a single check.
	 */
	synchronized String nuevoCaptcha(Sesion sesion) {
		StringBuilder texto = new StringBuilder();
		for (int i = 0; i < 5; i++) {
			texto.append(CAPTCHA.charAt(azar.nextInt(CAPTCHA.length())));
		}
		sesion.captcha = texto.toString();
		return sesion.captcha;
	}

	synchronized String captcha(Sesion sesion) {
		return sesion.captcha;
	}

	/**
	 * The answer of one action, or null for an action that the service doesn't have.
	 */
	synchronized PaseRespuestaAbstract atender(String accion, Map<String, String> parametros, Sesion sesion) {
		switch (accion) {
			case "autenticar": return autenticar(parametros, sesion);
			case "registrar": return registrar(parametros, sesion);
			case "registrarSocial": return registrarSocial(parametros, sesion);
			case "onLogin": return onLogin(parametros, sesion);
			case "asociarCuentas":
			case "asociarCuentasAutomaticamente": return asociar(accion, parametros, sesion);
			case "obtenerConAtributos":
			case "obtener": return obtener(accion, parametros, sesion);
			case "modificar": return modificar(parametros, sesion);
			case "olvideMiPalabraClave": return olvideMiPalabraClave(parametros, sesion);
			case "obtenerSitioConAtributos": return sitio(parametros);
			default: return null;
		}
	}

	/**
	 * The calls of a site's mobile connector, which sends the user's fields of registrarSocial
	 * without the "usuario." prefix; null for an action that it doesn't call.
	 */
	synchronized PaseRespuestaAbstract atenderSitio(String accion, Map<String, String> parametros, Sesion sesion) {
		if (!ACCIONES_SITIO.contains(accion)) {
			return null;
		}
		Map<String, String> campos = new HashMap<String, String>();
		for (Map.Entry<String, String> campo : parametros.entrySet()) {
			boolean delUsuario = "registrarSocial".equals(accion) && !NO_USUARIO.contains(campo.getKey());
			campos.put(delUsuario ? "usuario." + campo.getKey() : campo.getKey(), campo.getValue());
		}
		return atender(accion, campos, sesion);
	}

	private MobileAuthPaseRespuesta autenticar(Map<String, String> parametros, Sesion sesion) {
		AutenticarUsuarioParametrosMetodoVO p = new AutenticarUsuarioParametrosMetodoVO();
		BindingResult br = enlazar(p, parametros, AutenticarUsuarioParametrosMetodoVO.AutenticacionSinToken.class);
		if (br.hasErrors()) {
			return respuestas.construirPaseRespuesta(DATOS_INVALIDOS, br, null, new MobileAuthPaseRespuesta());
		}
		UsuarioVO cuenta = porEmail(p.getEmail());
		if (cuenta == null || cuenta.getPalabraClave() == null || !cuenta.getPalabraClave().equals(p.getPalabraClave())) {
			return rechazo(CodigoErrorEnum.ERR_000002, new MobileAuthPaseRespuesta());
		}
		return sesionMovil(cuenta, sesion);
	}

	private MobileAuthPaseRespuesta registrar(Map<String, String> parametros, Sesion sesion) {
		RegistrarParametrosMetodoVO p = new RegistrarParametrosMetodoVO();
		BindingResult br = enlazar(p, parametros, RegistrarParametrosMetodoVO.RegistracionConChallengeSinToken.class);
		if (!acierta(sesion, p.getChallenge())) {
			return rechazo(CodigoErrorEnum.ERR_000010, new MobileAuthPaseRespuesta());
		}
		if (br.hasErrors()) {
			return respuestas.construirPaseRespuesta(DATOS_INVALIDOS, br, null, new MobileAuthPaseRespuesta());
		}
		if (porEmail(p.getUsuario().getEmail()) != null) {
			return rechazo(CodigoErrorEnum.ERR_000005, new MobileAuthPaseRespuesta());
		}
		return sesionMovil(alta(p.getUsuario()), sesion);
	}

	/**
	 * Step 2 of a social login: the user of the sign-in service's session. A user linked to that
	 * account, or the user of a mobile session that this server gave, is logged in; otherwise the
	 * account may be linked to the user with its e-mail, or registered.
	 */
	private PaseRespuesta onLogin(Map<String, String> parametros, Sesion sesion) {
		OnLoginParametrosMetodoVO p = new OnLoginParametrosMetodoVO();
		BindingResult br = enlazar(p, parametros, OnLoginParametrosMetodoVO.OnLoginMobileSinToken.class);
		UsuarioVO social = null;
		if (!br.hasFieldErrors("usuarioJSON")) {
			try {
				social = new JSONUtil().jsonSocialToBean(new JSONObject(p.getUsuarioJSON()), UsuarioVO.class);
			} catch (JSONException e) {
				br.rejectValue("usuarioJSON", "json", "no es un objeto JSON");
			}
		}
		if (br.hasErrors()) {
			return respuestas.construirPaseRespuesta(DATOS_INVALIDOS, br, null, new PaseRespuesta());
		}
		String[] movil = sesionesMoviles.get(p.getMobileToken());
		boolean delSitio = Boolean.TRUE.equals(social.getSiteUID());
		String uid = movil != null && movil[0].equals(p.getMobileSecret()) ? movil[1] : delSitio ? null : vinculos.get(social.getUid());
		if (uid != null) {
			return iniciar(sesion, cuentas.get(uid));
		}
		if (delSitio || social.getUid() == null) {
			return rechazo(CodigoErrorEnum.ERR_000007, new PaseRespuesta());
		}
		sesion.uid = null;
		sesion.social = social;
		PaseRespuesta respuesta = new PaseRespuesta(null, social);
		respuesta.setEstado(EstadoRespuestaEnum.SOCIAL_LOGIN_SECOND_STEP);
		respuesta.setEscenarioSegundoPasoLoginSocial(social.getEmail() != null && porEmail(social.getEmail()) != null
				? EscenarioSegundoPasoLoginSocialEnum.PUEDE_ASOCIAR : EscenarioSegundoPasoLoginSocialEnum.PUEDE_REGISTRAR);
		return respuesta;
	}

	/**
	 * asociarCuentas names the user by e-mail and password; asociarCuentasAutomaticamente, the
	 * user with the e-mail of the social account.
	 */
	private PaseRespuesta asociar(String accion, Map<String, String> parametros, Sesion sesion) {
		if (sesion.social == null) {
			throw new SinSesion();
		}
		AsociarCuentasParametrosMetodoVO p = new AsociarCuentasParametrosMetodoVO();
		BindingResult br = enlazar(p, parametros, AsociarCuentasParametrosMetodoVO.AsociacionSinToken.class);
		cuentaSocial(br, p.getGigyaID(), sesion);
		boolean conClave = "asociarCuentas".equals(accion);
		if (!conClave && !br.hasFieldErrors("email") && !p.getEmail().equalsIgnoreCase(sesion.social.getEmail())) {
			br.rejectValue("email", "email", "no es el e-mail de la cuenta social");
		}
		if (br.hasErrors()) {
			return respuestas.construirPaseRespuesta(DATOS_INVALIDOS, br, null, new PaseRespuesta());
		}
		UsuarioVO cuenta = porEmail(p.getEmail());
		if (cuenta == null) {
			return rechazo(CodigoErrorEnum.ERR_000012, new PaseRespuesta());
		}
		if (conClave && (p.getPalabraClave() == null || !p.getPalabraClave().equals(cuenta.getPalabraClave()))) {
			return rechazo(CodigoErrorEnum.ERR_000002, new PaseRespuesta());
		}
		vinculos.put(p.getGigyaID(), cuenta.getUid());
		return iniciar(sesion, cuenta);
	}

	private PaseRespuesta registrarSocial(Map<String, String> parametros, Sesion sesion) {
		if (sesion.social == null) {
			throw new SinSesion();
		}
		RegistrarSocialParametrosMetodoVO p = new RegistrarSocialParametrosMetodoVO();
		BindingResult br = enlazar(p, parametros, RegistrarSocialParametrosMetodoVO.RegistracionSocialSinToken.class);
		cuentaSocial(br, p.getGigyaID(), sesion);
		if (br.hasErrors()) {
			return respuestas.construirPaseRespuesta(DATOS_INVALIDOS, br, null, new PaseRespuesta());
		}
		if (porEmail(p.getUsuario().getEmail()) != null) {
			return rechazo(CodigoErrorEnum.ERR_000005, new PaseRespuesta());
		}
		UsuarioVO cuenta = p.getUsuario();
		cuenta.setProveedorDeIdentidad(p.getProveedorDeIdentidad());
		vinculos.put(p.getGigyaID(), alta(cuenta).getUid());
		return iniciar(sesion, cuenta);
	}

	/**
	 * The user of the session, or, for a site's own server (with its token), the user that
	 * idUsuario names.
	 */
	private PaseRespuesta obtener(String accion, Map<String, String> parametros, Sesion sesion) {
		boolean delSitio = parametros.containsKey("token");
		if (sesion.uid == null && !delSitio) {
			throw new SinSesion();
		}
		ObtenerUsuarioParametrosMetodoVO p = new ObtenerUsuarioParametrosMetodoVO();
		BindingResult br = enlazar(p, parametros, ObtenerUsuarioParametrosMetodoVO.ObtenerUsuarioSinTokenNiIdUsuarioNiEmail.class);
		if (br.hasErrors()) {
			return respuestas.construirPaseRespuesta(DATOS_INVALIDOS, br, null, new PaseRespuesta());
		}
		UsuarioVO cuenta = cuentas.get(delSitio ? parametros.get("idUsuario") : sesion.uid);
		if (cuenta == null) {
			return rechazo(CodigoErrorEnum.ERR_000009, new PaseRespuesta());
		}
		UsuarioVO usuario = copia(cuenta);
		if ("obtener".equals(accion)) {
			usuario.getAtributoMap().keySet().retainAll(p.getAtributoSet() == null ? Collections.emptySet() : p.getAtributoSet());
		}
		return new PaseRespuesta(null, usuario);
	}

	private PaseRespuesta modificar(Map<String, String> parametros, Sesion sesion) {
		if (sesion.uid == null) {
			throw new SinSesion();
		}
		ModificarParametrosMetodoVO p = new ModificarParametrosMetodoVO();
		BindingResult br = enlazar(p, parametros, ModificarParametrosMetodoVO.ModificacionSinTokenNiUid.class);
		if (br.hasErrors()) {
			return respuestas.construirPaseRespuesta(DATOS_INVALIDOS, br, null, new PaseRespuesta());
		}
		UsuarioVO cuenta = cuentas.get(sesion.uid);
		BeanWrapper cambios = new BeanWrapperImpl(p.getUsuario());
		BeanWrapper datos = new BeanWrapperImpl(cuenta);
		cambios.setAutoGrowNestedPaths(true);
		datos.setAutoGrowNestedPaths(true);
		for (String campo : MODIFICABLES) {
			Object valor = cambios.getPropertyValue(campo);
			if (valor != null) {
				datos.setPropertyValue(campo, valor);
			}
		}
		cuenta.getAtributoMap().putAll(p.getUsuario().getAtributoMap());
		cuenta.setTienePalabraClave(cuenta.getPalabraClave() != null);
		return new PaseRespuesta(null, copia(cuenta));
	}

	/**
	 * Sends the user the code that lets a new password be chosen; the mail is this log line.
	 */
	private PaseRespuesta olvideMiPalabraClave(Map<String, String> parametros, Sesion sesion) {
		OlvideMiPalabraClaveParametrosMetodoVO p = new OlvideMiPalabraClaveParametrosMetodoVO();
		BindingResult br = enlazar(p, parametros, OlvideMiPalabraClaveParametrosMetodoVO.OlvideMiPalabraClaveConChallengeSinToken.class);
		if (!acierta(sesion, p.getChallenge())) {
			return rechazo(CodigoErrorEnum.ERR_000010, new PaseRespuesta());
		}
		if (br.hasErrors()) {
			return respuestas.construirPaseRespuesta(DATOS_INVALIDOS, br, null, new PaseRespuesta());
		}
		UsuarioVO cuenta = porEmail(p.getEmail());
		if (cuenta == null) {
			return rechazo(CodigoErrorEnum.ERR_000012, new PaseRespuesta());
		}
		cuenta.setHashRecuperacionPassword(aleatorio());
		System.out.println("PASE: código para elegir otra contraseña enviado a " + cuenta.getEmail() + ": "
				+ cuenta.getHashRecuperacionPassword());
		return new PaseRespuesta();
	}

	private PaseRespuesta sitio(Map<String, String> parametros) {
		ObtenerSitioConAtributosParametrosMetodoVO p = new ObtenerSitioConAtributosParametrosMetodoVO();
		BindingResult br = enlazar(p, parametros, ObtenerSitioConAtributosParametrosMetodoVO.ObtenerSitioConAtributosSinToken.class);
		if (br.hasErrors()) {
			return respuestas.construirPaseRespuesta(DATOS_INVALIDOS, br, null, new PaseRespuesta());
		}
		PaseRespuesta respuesta = new PaseRespuesta();
		respuesta.setSitio(sitios.get(p.getCodigoSitio()));
		return respuesta;
	}

	/**
	 * Binds the form (nested names such as usuario.direccion.idPais or usuario.atributoMap[X]) and
	 * checks it with the group, that the site exists and that a token given is the site's.
	 */
	private BindingResult enlazar(ParametrosMetodoVO destino, Map<String, String> parametros, Class<?> grupo) {
		DataBinder enlace = new DataBinder(destino, "parametros");
		enlace.bind(new MutablePropertyValues(parametros));
		BindingResult br = enlace.getBindingResult();
		validador.validate(destino, br, grupo);
		if (!br.hasFieldErrors("codigoSitio") && !esSitio(destino.getCodigoSitio())) {
			br.rejectValue("codigoSitio", "sitio", "el sitio no existe");
		}
		if (destino.getToken() != null && !br.hasFieldErrors("codigoSitio")
				&& !destino.getToken().equals(tokens.get(destino.getCodigoSitio()))) {
			br.rejectValue("token", "token", CodigoErrorEnum.ERR_000007.getDescripcion());
		}
		return br;
	}

	private static void cuentaSocial(BindingResult br, String gigyaID, Sesion sesion) {
		if (!br.hasFieldErrors("gigyaID") && !gigyaID.equals(sesion.social.getUid())) {
			br.rejectValue("gigyaID", "gigyaID", "no es la cuenta del inicio de sesión social");
		}
	}

	private static boolean acierta(Sesion sesion, String respuesta) {
		String captcha = sesion.captcha;
		sesion.captcha = null;
		return captcha != null && captcha.equalsIgnoreCase(respuesta);
	}

	private <T extends PaseRespuestaAbstract> T rechazo(CodigoErrorEnum codigo, T respuesta) {
		return respuestas.construirPaseRespuesta(RECHAZADO, new PaseException(codigo), respuesta);
	}

	private UsuarioVO alta(UsuarioVO usuario) {
		usuario.setUid(String.valueOf(proximoUid++));
		usuario.setTienePalabraClave(usuario.getPalabraClave() != null);
		usuario.setFechaCreacion(new DatePaseConverter().format(new Date()));
		usuario.setEstado(EstadoUsuarioEnum.ACTIVO.name());
		cuentas.put(usuario.getUid(), usuario);
		return usuario;
	}

	private UsuarioVO porEmail(String email) {
		for (UsuarioVO cuenta : cuentas.values()) {
			if (cuenta.getEmail().equalsIgnoreCase(email)) {
				return cuenta;
			}
		}
		return null;
	}

	/** The session's user is now this one. */
	private PaseRespuesta iniciar(Sesion sesion, UsuarioVO cuenta) {
		sesion.uid = cuenta.getUid();
		sesion.social = null;
		return new PaseRespuesta(null, copia(cuenta));
	}

	/**
	 * Also a mobile session, whose token and secret the app gives the sign-in service.
	 */
	private MobileAuthPaseRespuesta sesionMovil(UsuarioVO cuenta, Sesion sesion) {
		iniciar(sesion, cuenta);
		String token = aleatorio();
		String secreto = aleatorio();
		sesionesMoviles.put(token, new String[] {secreto, cuenta.getUid()});
		MobileAuthPaseRespuesta respuesta = new MobileAuthPaseRespuesta(secreto, token);
		respuesta.setUsuario(copia(cuenta));
		return respuesta;
	}

	/** The user as it is answered: without the password. */
	private UsuarioVO copia(UsuarioVO cuenta) {
		UsuarioVO copia = json.convertValue(cuenta, UsuarioVO.class);
		copia.setPalabraClave(null);
		return copia;
	}

	private String aleatorio() {
		return new BigInteger(130, azar).toString(36);
	}
}

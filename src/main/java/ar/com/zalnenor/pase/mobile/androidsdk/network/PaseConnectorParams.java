/*
 * Parameter names for the connector. User and login fields prepend a shared prefix: USER_NAME
 * gives "usuario.nombre" and LOGIN_EMAIL gives "login.email". getName returns the resulting
 * string.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.network;

public enum PaseConnectorParams {

	USER_NAME(Const.PREFIJO_ATRIBUTOS_USUARIO + "nombre"),
	USER_LAST_NAME(Const.PREFIJO_ATRIBUTOS_USUARIO + "apellido"),
	USER_NICK_NAME(Const.PREFIJO_ATRIBUTOS_USUARIO + "apodo"),
	USER_EMAIL(Const.PREFIJO_ATRIBUTOS_USUARIO + "email"),
	USER_BIRTHDATE(Const.PREFIJO_ATRIBUTOS_USUARIO + "fechaNacimiento"),
	USER_PHOTO_URL(Const.PREFIJO_ATRIBUTOS_USUARIO + "fotoURL"),
	USER_GENDER(Const.PREFIJO_ATRIBUTOS_USUARIO + "genero"),
	USER_PASSWORD(Const.PREFIJO_ATRIBUTOS_USUARIO + "palabraClave"),
	USER_THUMBNAIL_URL(Const.PREFIJO_ATRIBUTOS_USUARIO + "thumbnailURL"),
	USER_CLIENT_ID(Const.PREFIJO_ATRIBUTOS_USUARIO + "idCliente"),
	CAPTCHA_CHALLENGE("challenge"),
	REGISTRATION_ACTIVACIONDIRECTA("activacionDirecta"),
	SOCIAL_REGISTRATION_EMAIL("emailRedSocial"),
	SOCIAL_REGISTRATION_PROVIDER("proveedorDeIdentidad"),
	USER_GIGYA_ID("gigyaID"),
	USER_JSON("usuarioJSON"),
	MOBILE_TOKEN("mobileToken"),
	MOBILE_SECRET("mobileSecret"),
	/**
	 * LINK_EMAIL and FORGOT_PASS_EMAIL share the name "email", so that name maps back to more than
	 * one constant.
	 */
	LINK_EMAIL("email"),
	FORGOT_PASS_EMAIL("email"),

	LOGIN_EMAIL(Const.PREFIJO_LOGIN + "email"),
	LOGIN_PASSWORD(Const.PREFIJO_LOGIN + "palabraClave"),
	LOGIN_REMEMBERME(Const.PREFIJO_LOGIN + "recordarmeEnEsteEquipo");

	/**
	 * The prefixes sit in a nested class because enum constants must come first, and a constant's
	 * initializer cannot refer by simple name to a static field of the enum declared after it.
	 */
	private static final class Const {
		static final String PREFIJO_ATRIBUTOS_USUARIO = "usuario.";
		static final String PREFIJO_LOGIN = "login.";
	}


	private String name;

    PaseConnectorParams(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
 }

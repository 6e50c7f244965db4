package com.gigya.socialize.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gigya.socialize.GSArray;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;
import com.gigya.socialize.android.event.GSAccountsEventListener;
import com.gigya.socialize.android.event.GSLoginUIListener;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.UUID;

/**
 * Stand-in for the Gigya SDK's GSAPI, the client of the social sign-in service. No provider is
 * contacted: a login opens a session for the provider asked for, whose user is the account that
 * the call describes (the profile fields among its params, as the provider would give them), or,
 * when they name no e-mail, the one account signed in at the provider on this device;
 * socialize.getUserInfo answers from the current session; logout ends it. Results and events
 * reach their listeners on the main thread, as they would from a sign-in screen.
 */
public class GSAPI {

	public static boolean OPTION_SHOW_PROGRESS_ON_REQUEST = true;

	/** The profile fields that a login's params may give for the provider's account. */
	private static final String[] PERFIL = {"email", "firstName", "lastName", "nickname", "gender", "photoURL",
			"thumbnailURL", "birthDay", "birthMonth", "birthYear", "zip", "city", "state", "country"};

	/** The account signed in at each provider on this device. */
	private static final GSObject CUENTA = new GSObject();

	static {
		CUENTA.put("email", "sol@jalvilin.example");
		CUENTA.put("firstName", "Sol");
		CUENTA.put("lastName", "Social");
	}

	private static final GSAPI instance = new GSAPI();

	private final SecureRandom azar = new SecureRandom();
	private String apiKey;
	private GSAccountsEventListener accountsEventListener;
	private GSSession session;
	/** The session's user when this client opened it; null for a session that the site handed in. */
	private GSObject usuario;

	public static GSAPI getInstance() {
		return instance;
	}

	public void initialize(Context context, String apiKey) {
		this.apiKey = apiKey;
	}

	public void setAccountsEventListener(GSAccountsEventListener listener) {
		this.accountsEventListener = listener;
	}

	public GSSession getSession() {
		return session;
	}

	/**
	 * A session that the site opened for one of its own users (a site login).
	 */
	public void setSession(GSSession session) {
		this.session = session;
		this.usuario = null;
	}

	public void login(Activity activity, final GSObject params, final GSResponseListener listener, boolean silent,
			final Object context) {
		final String provider = params == null ? null : params.getString("provider", null);
		enPrincipal(() -> {
			if (provider == null || provider.isEmpty()) {
				listener.onGSResponse("login", new GSResponse("login", 400002, "Missing required parameter: provider"), context);
				return;
			}
			GSObject user = abrirSesion(provider, params);
			listener.onGSResponse("login", new GSResponse("login", user), context);
			avisarLogin(user, context);
		});
	}

	/**
	 * No chooser is shown: the first of params' enabledProviders (a GSArray or a comma-separated
	 * list) is taken, as if the user picked it; with none the chooser closes canceled.
	 */
	public void showLoginUI(final GSObject params, final GSLoginUIListener listener, final Object context) {
		Object habilitados = params == null ? null : params.get("enabledProviders");
		final String provider = habilitados instanceof GSArray
				? (((GSArray) habilitados).length() > 0 ? String.valueOf(((GSArray) habilitados).get(0)) : null)
				: habilitados == null ? null : habilitados.toString().split(",")[0].trim();
		enPrincipal(() -> {
			listener.onLoad(context);
			if (provider == null || provider.isEmpty()) {
				listener.onClose(true, context);
				return;
			}
			GSObject user = abrirSesion(provider, params);
			listener.onLogin(provider, user, context);
			avisarLogin(user, context);
			listener.onClose(false, context);
		});
	}

	/**
	 * Only socialize.getUserInfo is served. A site login's user is known to the site alone, so
	 * for it the answer says only that it is one.
	 */
	public void sendRequest(final String method, GSObject params, final GSResponseListener listener, final Object context) {
		final GSResponse respuesta;
		if (!"socialize.getUserInfo".equals(method)) {
			respuesta = new GSResponse(method, 400000, "Method not served: " + method);
		} else if (session == null || !session.isValid()) {
			respuesta = new GSResponse(method, 403005, "Unauthorized user");
		} else if (usuario != null) {
			respuesta = new GSResponse(method, usuario);
		} else {
			GSObject sitio = new GSObject();
			sitio.put("isSiteUID", true);
			sitio.put("loginProvider", "site");
			respuesta = new GSResponse(method, sitio);
		}
		enPrincipal(() -> listener.onGSResponse(method, respuesta, context));
	}

	public void logout() {
		if (session == null) {
			return;
		}
		session = null;
		usuario = null;
		enPrincipal(() -> {
			if (accountsEventListener != null) {
				accountsEventListener.onLogout(null);
			}
		});
	}

	/**
	 * This client asks for no permission, so no result is its own.
	 */
	public boolean handleAndroidPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		return false;
	}

	/**
	 * The same provider account of the same site always has the same UID.
	 */
	private GSObject abrirSesion(String provider, GSObject pedido) {
		GSObject params = pedido != null && pedido.getString("email", null) != null ? pedido : CUENTA;
		GSObject user = new GSObject();
		String cuenta = apiKey + "|" + provider + "|" + (params == null ? "" : params.getString("email", ""));
		user.put("UID", UUID.nameUUIDFromBytes(cuenta.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
		user.put("isSiteUID", false);
		user.put("loginProvider", provider);
		user.put("provider", provider);
		for (String campo : PERFIL) {
			if (params != null && params.get(campo) != null) {
				user.put(campo, params.get(campo).toString());
			}
		}
		session = new GSSession(aleatorio(), aleatorio(), 0);
		usuario = user;
		return user;
	}

	private void avisarLogin(GSObject user, Object context) {
		if (accountsEventListener != null) {
			accountsEventListener.onLogin(user, context);
		}
	}

	private String aleatorio() {
		return new java.math.BigInteger(128, azar).toString(36);
	}

	private static void enPrincipal(Runnable accion) {
		new Handler(Looper.getMainLooper()).post(accion);
	}
}

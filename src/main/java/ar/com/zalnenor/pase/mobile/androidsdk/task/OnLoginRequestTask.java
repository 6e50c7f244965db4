/*
 * Runs a social-login request off the main thread and turns its result into listener callbacks.
 * The background step takes the token and secret from the current GSAPI session and sends them to
 * the connector with the user JSON. It then updates or clears the cached session in SessionManager
 * and keeps any failure in lastException. onPostExecute reads that state on the main thread and
 * then calls the listener, starts account linking, or refreshes site details.
 */
package ar.com.zalnenor.pase.mobile.androidsdk.task;

import android.os.AsyncTask;
import android.util.Log;

import ar.com.zalnenor.pase.mobile.androidsdk.entity.PaseRespuestaError;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.SiteListener;
import ar.com.zalnenor.pase.mobile.androidsdk.listener.SocialLoginListener;
import ar.com.zalnenor.pase.mobile.androidsdk.network.PaseConnector;

import com.jalvilin.pase.modelo.integracion.entidades.PaseRespuesta;
import com.jalvilin.pase.modelo.integracion.entidades.SitioVO;
import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO;
import com.jalvilin.pase.modelo.integracion.enumerados.EscenarioSegundoPasoLoginSocialEnum;
import com.jalvilin.pase.modelo.integracion.enumerados.EstadoRespuestaEnum;
import com.jalvilin.pase.modelo.integracion.excepciones.PaseException;
import com.jalvilin.pase.servicios.modelointerfaz.conector.PaseConectorException;
import com.gigya.socialize.android.GSAPI;

import org.json.JSONException;
import org.json.JSONObject;

class OnLoginRequestTask extends
		AsyncTask<Void, Void, PaseRespuesta> {

	private static final String TAG = "OnLoginRequestTask";

	private PaseConnector paseConnector;
	private SocialLoginListener socialLoginListener;
	/**
	 * Set only in doInBackground's catch blocks. When it is non-null, the result passed to
	 * onPostExecute is null, so it must be checked first.
	 */
	private PaseException lastException;
	private String userJsonString;
	/**
	 * Stays null when neither JSON location yields a photo. It is also handed to
	 * LinkAccountRequestTask.
	 */
	private String photoUrl;

	public OnLoginRequestTask(SocialLoginListener socialLoginListener,
			PaseConnector paseConnector, String userJsonString) {
		super();
		this.socialLoginListener = socialLoginListener;
		this.paseConnector = paseConnector;
		this.userJsonString = userJsonString;
	}

	/**
	 * Reads profile.photoURL first. It falls back to a top-level photoURL only when the JSON
	 * parsed but has no profile object. For example, {"photoURL":"p"} sets photoUrl to "p". A
	 * profile without photoURL gets no fallback.
	 */
	public void getPhotoURLFromJson() {
		JSONObject userJsonObject = null;
		JSONObject userProfile = null;
		try {
			userJsonObject = new JSONObject(userJsonString);
			userProfile = userJsonObject.getJSONObject("profile");
			photoUrl = userProfile.getString("photoURL");
		} catch (JSONException e) {
			Log.e(TAG, "Error obteniendo foto de perfil de la red social", e);
			if (userJsonObject != null && userProfile == null) {
				try {
					photoUrl = userJsonObject.getString("photoURL");
				} catch (JSONException ex) {
					Log.e(TAG, "Error obteniendo foto de perfil de la red social", ex);
				}
			}
		}
	}

	@Override
	protected PaseRespuesta doInBackground(
			Void... params) {
		try {
			// Without a valid session, a PaseException is thrown here. It is caught below, which
			// clears the session and records the exception.
			if ((GSAPI.getInstance().getSession() != null)
					&& GSAPI.getInstance().getSession().isValid()) {

				String secret = GSAPI.getInstance().getSession().getSecret();
				String token = GSAPI.getInstance().getSession().getToken();
				PaseRespuesta paseRespuesta = this.paseConnector.onLogin(
						userJsonString, token, secret);
				Log.i(TAG, "Respuesta recibida: " + paseRespuesta);
				// The photo is read for every non-error status, not just SUCCESS. This way the
				// second-step linking path also gets it.
				if (!EstadoRespuestaEnum.ERROR
						.equals(paseRespuesta.getEstado())) {
					getPhotoURLFromJson();
				}
				if (EstadoRespuestaEnum.SUCCESS.equals(paseRespuesta
						.getEstado())) {
					// si pudimos obtener la foto de gigya
					if (photoUrl != null) {
						// The social network photo replaces whatever photo URL the server
						// returned.
						paseRespuesta.getUsuario().setFotoURL(photoUrl);
					}
					SessionManager.getInstance().updateCachedPaseUser(
							paseRespuesta.getUsuario());
				} else if (EstadoRespuestaEnum.ERROR.equals(paseRespuesta
						.getEstado())) {
					// An error status clears the session but the response is still returned.
					// onPostExecute then reports it as a PaseRespuestaError.
					SessionManager.getInstance().clearPaseSession();
				}
				return paseRespuesta;
			} else {
				throw new PaseException(
						"Se intentó utilizar una sesión gigya inválida");
			}
		} catch (PaseConectorException e) {
			SessionManager.getInstance().clearPaseSession();
			// Connector failures are wrapped so the listener receives only PaseException.
			this.lastException = new PaseException(e);
			Log.e(TAG, "Error en onLogin" ,e);
		} catch (PaseException e) {
			SessionManager.getInstance().clearPaseSession();
			this.lastException = e;
			Log.e(TAG, "Error en onLogin" ,e);
		}
		return null;

	}

	@Override
	protected void onPostExecute(PaseRespuesta result) {
		super.onPostExecute(result);

		if (this.lastException != null) {
			this.socialLoginListener.onError(this.lastException);

			return;
		}

		if (EstadoRespuestaEnum.ERROR.equals(result.getEstado())) {
			PaseRespuestaError paseRespuestaError = new PaseRespuestaError(
					result);
			Log.e(TAG, "Error en onLogin: " + paseRespuestaError.toString());
			this.socialLoginListener.onError(paseRespuestaError);
			return;
		}

		// The site refresh runs as a separate task and is not awaited, so the listener calls below
		// may happen before the site is cached.
		if (SessionManager.getInstance().getCachedSiteDetails() == null) {
			refreshSiteDetailsFromServer();
		}

		EstadoRespuestaEnum estado = result.getEstado();
		if (EstadoRespuestaEnum.SOCIAL_LOGIN_SECOND_STEP.equals(estado)) {
			EscenarioSegundoPasoLoginSocialEnum escenario = result
					.getEscenarioSegundoPasoLoginSocial();
			UsuarioVO usuarioVO = result.getUsuario();

			// With no scenario, the session is cleared and the user is reported through
			// onMailError.
			if (escenario == null) {
				SessionManager.getInstance().clearPaseSession();
				this.socialLoginListener.onMailError(usuarioVO);
			}
			else {
				// si debemos mostrar el formulario de registro
				if (EscenarioSegundoPasoLoginSocialEnum.PUEDE_REGISTRAR
						.equals(escenario)) {
					// The user is stored in SessionManager before the listener shows the
					// registration form.
					SessionManager.getInstance().setOnLoginPaseUser(usuarioVO);
					this.socialLoginListener.onShowRegistrationForm(usuarioVO);
				} else if
				//registro cuenta existente
				(EscenarioSegundoPasoLoginSocialEnum.PUEDE_REGISTRAR_CUENTA_EXISTENTE
						.equals(escenario)
						//no puede registrar, no puede asociar
						|| EscenarioSegundoPasoLoginSocialEnum.NO_PUEDE_REGISTRAR_NO_PUEDE_ASOCIAR
								.equals(escenario)
								//puede asociar
								|| EscenarioSegundoPasoLoginSocialEnum.PUEDE_ASOCIAR
										.equals(escenario)) {
					// necesitamos asociar la cuenta
					LinkAccountRequestTask linkAccountTask = new LinkAccountRequestTask(
							this.socialLoginListener, this.paseConnector, usuarioVO.getEmail(),
							usuarioVO.getUid(), photoUrl);
					// For these three scenarios, this task calls no listener itself. The listener
					// is passed on to the linking task along with the email, uid and photo. Any
					// other scenario value leads to no call here.
					linkAccountTask.execute();
				}
			}
		}else {
			// Every status other than ERROR and SOCIAL_LOGIN_SECOND_STEP is treated as success.
			this.socialLoginListener.onSuccess(result.getUsuario());
		}

	}

	/**
	 * Failures in this refresh are only logged and never reach the login listener.
	 */
	private void refreshSiteDetailsFromServer() {
		GetSiteDetailsRequestTask getSitioDetailsTask = new GetSiteDetailsRequestTask(
				new SiteListener() {

					@Override
					public void onSuccess(SitioVO sitioVO) {
						try {
							SessionManager.getInstance().updateCachedSite(
									sitioVO);
						} catch (PaseException e) {
							Log.e(TAG, "Error obteniendo sitio",e);
							// A failure to cache the site is routed to the PaseException overload,
							// which logs it.
							this.onError(e);
						}

					}

					@Override
					public void onError(PaseRespuestaError paseRespuestaError) {
						Log.e(TAG, "Error obteniendo sitio: "
								+ paseRespuestaError);
					}

					@Override
					public void onError(PaseException e) {
						Log.e(TAG, "Error obteniendo sitio" ,e);

					}
				}, this.paseConnector);
		getSitioDetailsTask.execute();
	}
}

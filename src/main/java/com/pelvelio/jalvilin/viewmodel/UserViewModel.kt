/*
 * Keeps the signed-in reader as one shared object and decides whether the paywall asks the reader
 * to sign in or to subscribe. Every kind of sign-in ends in loggedIn, which publishes the user and
 * then fetches the subscription. getLoginMessage reads that cached subscription or fetches it on
 * demand. init runs from JalvilinApp after ServiceGenerator.init, and restoring a session there
 * already sends the subscription request.
 */
package com.pelvelio.jalvilin.viewmodel

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData

import ar.com.zalnenor.pase.mobile.androidsdk.PaseClient
import ar.com.zalnenor.pase.mobile.androidsdk.entity.PaseRespuestaError
import ar.com.zalnenor.pase.mobile.androidsdk.listener.CaptchaListener
import ar.com.zalnenor.pase.mobile.androidsdk.listener.LogoutListener
import ar.com.zalnenor.pase.mobile.androidsdk.listener.SocialLoginListener
import ar.com.zalnenor.pase.mobile.androidsdk.listener.UserListener
import ar.com.zalnenor.pase.mobile.androidsdk.task.PaseClientImpl

import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO
import com.jalvilin.pase.modelo.integracion.excepciones.PaseException
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.network.ServiceGenerator
import com.pelvelio.jalvilin.network.UserService
import com.pelvelio.jalvilin.network.response.SubscriptionResponse
import com.pelvelio.jalvilin.utils.PreferencesHelper
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager

import com.kroegerama.kaiteki.retrofit.dsl.enqueue

/**
 * The reader's account: sign-in through the PASE SDK (e-mail, Facebook, Google), registration,
 * the subscription status and the paywall decision. The SDK may answer off the main thread, so
 * results are posted.
 */
object UserViewModel {

    /**
     * What the paywall asks for: LOGIN means sign in, SUSCRIPTION means subscribe and NONE means
     * nothing; see getLoginMessage.
     */
    enum class SubscriptionCase { LOGIN, SUSCRIPTION, NONE }

    private const val PASE_URL = "https://pase.jalvilin.example"
    private const val SITE_CODE = "jalvilin-android"
    private const val GIGYA_API_KEY = "YOUR_GIGYA_API_KEY"
    private const val ORIGIN = "android"

    /**
     * Null after a successful logout; a restored session fills it during init.
     */
    val userLiveData = MutableLiveData<UsuarioVO>()
    val errorLiveData = MutableLiveData<String>()
    val showRegisterScreen = MutableLiveData<Boolean>()
    /**
     * Set on each successful checkSubscription reply, cleared on logout, and read by
     * getLoginMessage to skip a request.
     */
    val subscriptionLiveData = MutableLiveData<SubscriptionResponse>()

    /**
     * Analytics name of the last sign-in method, set before each attempt starts.
     */
    var loginType: String? = null
    /**
     * The SDK's partly filled user from onShowRegistrationForm; finishRegister sends it, and any
     * successful sign-in clears it.
     */
    var toRegister: UsuarioVO? = null
    var registrationAskedByUser = false
    var graceTimeApplied = false

    private val client: PaseClient get() = PaseClientImpl.getInstance()
    /**
     * The running social attempt's error handler; it is cleared on success, on a registration form
     * and on the first error.
     */
    private var onSocialError: ((String) -> Unit)? = null

    /** The user of the stored session, for use before userLiveData has a value. */
    val cachedUser: UsuarioVO?
        get() = client.cachedPaseUser

    /** True from a subscribe tap until the grace time given by the server runs out. */
    val isInGraceTime: Boolean
        get() = !PreferencesHelper.applyGraceTime && PreferencesHelper.graceTimeStart != -1L &&
                System.currentTimeMillis() / 1000 - PreferencesHelper.graceTimeStart < PreferencesHelper.graceTime

    /**
     * Shared by e-mail login, finishRegister and tryUpdateUser; an error without a text is
     * reported as the whole error.
     */
    private val userListener = object : UserListener {
        override fun onSuccess(user: UsuarioVO?) = loggedIn(user)
        override fun onError(pe: PaseException) = errorLiveData.postValue(pe.message)
        override fun onError(pr: PaseRespuestaError) = errorLiveData.postValue(pr.mensaje ?: pr.toString())
    }

    private val socialLoginListener = object : SocialLoginListener {
        override fun onSuccess(user: UsuarioVO?) {
            onSocialError = null
            loggedIn(user)
        }
        override fun onError(pe: PaseException) = socialError(pe.message ?: pe.toString())
        override fun onError(pr: PaseRespuestaError) = socialError(pr.mensaje ?: pr.toString())
        // Cancel and mail problems send fixed markers instead of a text, so the caller can tell
        // them apart from server errors.
        override fun onCancel() = socialError("cancel")
        override fun onMailError(validationErrors: UsuarioVO?) = socialError("mail")

        // The SDK needs more data before it can register the user; its partial user is kept for
        // the form, and the error handler is dropped.
        override fun onShowRegistrationForm(validationErrors: UsuarioVO?) {
            onSocialError = null
            toRegister = validationErrors
            showRegisterScreen.postValue(true)
        }
    }

    /** Starts the SDK and restores the stored session, if there is one. */
    fun init(context: Context) {
        client.setDefaultPreferencesFileName(context.getString(R.string.prefs_name))
        client.initialize(PASE_URL, context, SITE_CODE, GIGYA_API_KEY, socialLoginListener)
        client.setDefaultRegistrationUserOriginName(ORIGIN)
        // A valid stored session is published through loggedIn, which also sends the subscription
        // request, so screens have the user without a new sign-in.
        if (isLoggedIn()) cachedUser?.let { loggedIn(it) }
    }

    fun isLoggedIn(): Boolean = client.isValidPaseSession

    fun login(email: String, password: String) {
        loginType = AnalyticsManager.LOGIN_TYPE_EMAIL
        client.login(email, password, userListener)
    }

    fun loginWithFacebook(activity: Activity, onError: (String) -> Unit) =
        socialLogin(activity, AnalyticsManager.LOGIN_TYPE_FACEBOOK, onError)

    fun loginWithGoogle(activity: Activity, onError: (String) -> Unit) =
        socialLogin(activity, AnalyticsManager.LOGIN_TYPE_GOOGLE, onError)

    /**
     * Each attempt replaces any earlier handler, so only the latest caller hears errors.
     */
    private fun socialLogin(activity: Activity, provider: String, onError: (String) -> Unit) {
        loginType = provider
        onSocialError = onError
        client.doSocialLogin(activity, socialLoginListener, provider, null)
    }

    private fun socialError(message: String) {
        val handler = onSocialError
        onSocialError = null
        // Clearing before invoking lets a handler start a new attempt; invoke returns Unit, so
        // errorLiveData gets the message only when no handler is set.
        handler?.invoke(message) ?: errorLiveData.postValue(message)
    }

    /** The callback gets null when the session was closed, or the error's text. */
    fun logout(callback: (String?) -> Unit) {
        client.logout(object : LogoutListener {
            override fun onSuccess() {
                // Only a successful logout clears the user, the subscription and the analytics
                // user; errors leave them as they were.
                userLiveData.postValue(null)
                subscriptionLiveData.postValue(null)
                AnalyticsManager.setUser(null)
                callback(null)
            }

            override fun onError(pe: PaseException) = callback(pe.message ?: pe.toString())
            override fun onError(pr: PaseRespuestaError) = callback(pr.mensaje ?: pr.toString())
        })
    }

    fun forgotPassword(email: String, captcha: String) {
        client.resetPassword(email, captcha, object : UserListener {
            override fun onSuccess(user: UsuarioVO?) {}
            override fun onError(pe: PaseException) = errorLiveData.postValue(pe.message)
            override fun onError(pr: PaseRespuestaError) = errorLiveData.postValue(pr.mensaje ?: pr.toString())
        })
    }

    /** The callback gets the captcha image, or null when it can't be had. */
    fun getCaptcha(callback: (Bitmap?) -> Unit) {
        client.getCaptcha(object : CaptchaListener {
            override fun onStart() {}
            override fun onSuccess(captchaBitmap: Bitmap?) = callback(captchaBitmap)
            override fun onError(pe: PaseException) = callback(null)
        })
    }

    /** Sends the completed registration form of toRegister. */
    fun finishRegister() {
        toRegister?.let { client.submitSocialRegistration(it, userListener) }
    }

    fun tryUpdateUser(context: Context) {
        // Only with a valid session; the fresh user goes through loggedIn, so the subscription is
        // fetched again too.
        if (isLoggedIn()) client.getPaseUser(userListener)
    }

    /** The first subscribe tap starts the grace time; later taps don't restart it. */
    fun attemptToApplyGraceTime() {
        // applyGraceTime is a one-shot switch: clearing it makes later taps do nothing. The start
        // is kept in seconds to match isInGraceTime.
        if (PreferencesHelper.applyGraceTime) {
            PreferencesHelper.graceTimeStart = System.currentTimeMillis() / 1000
            PreferencesHelper.applyGraceTime = false
            graceTimeApplied = true
        }
    }

    /**
     * The paywall: past the login wall's count a reader who isn't signed in must sign in; past the
     * paywall's count a signed-in reader who isn't subscribed must subscribe.
     */
    fun getLoginMessage(callback: (SubscriptionCase) -> Unit) {
        val readCount = PreferencesHelper.readCount
        when {
            // For example, with a login-wall count of 3, a reader who isn't signed in gets LOGIN
            // at 3 reads and NONE at 2.
            !isLoggedIn() ->
                callback(if (readCount >= PreferencesHelper.maxArticlesLoginWall) SubscriptionCase.LOGIN else SubscriptionCase.NONE)
            readCount < PreferencesHelper.maxArticlesPaywall -> callback(SubscriptionCase.NONE)
            // A cached status answers at once; otherwise the status is fetched for the current or
            // stored user, and no uid gives SUSCRIPTION.
            subscriptionLiveData.value != null -> callback(subscriptionCase(subscriptionLiveData.value))
            else -> checkSubscription((userLiveData.value ?: cachedUser)?.uid) { callback(subscriptionCase(it)) }
        }
    }

    /**
     * Only statusId 1 gives NONE; any other status, or no reply, gives SUSCRIPTION.
     */
    private fun subscriptionCase(subscription: SubscriptionResponse?) =
        if (subscription?.statusId == 1) SubscriptionCase.NONE else SubscriptionCase.SUSCRIPTION

    private fun loggedIn(user: UsuarioVO?) {
        toRegister = null
        userLiveData.postValue(user)
        AnalyticsManager.setUser(user)
        // The empty callback is enough, because checkSubscription stores the reply in
        // subscriptionLiveData itself.
        checkSubscription(user?.uid) { }
    }

    private fun checkSubscription(uid: String?, callback: (SubscriptionResponse?) -> Unit) {
        if (uid == null) return callback(null)
        ServiceGenerator.createService(UserService::class.java).checkSubscription(uid).enqueue {
            onSuccess {
                // Stored before the callback, so later paywall checks skip the request.
                subscriptionLiveData.value = body()
                AnalyticsManager.setSuscription(body()?.statusId)
                callback(body())
            }
            // A non-2xx reply or a failed call gives null and keeps the cached status.
            onNoSuccess { callback(null) }
            onFailure { callback(null) }
        }
    }
}

/*
 * Sends app analytics events to three services at once, stamping every event with the current user
 * and subscription state. init must run before any other call, because services is lateinit and
 * every track or screen call iterates it. setUser and setSuscription change private state that
 * attemptToSetGlobalProps reads on each event. From there the values are added to the event bundle
 * and pushed again as user properties. The news helpers build a bundle from a ViewType012, add
 * event-specific keys, and pass it through track to each service in the order init added them.
 */
package com.pelvelio.jalvilin.utils.analytics

import android.app.Activity
import android.os.Bundle
import com.jalvilin.pase.modelo.integracion.entidades.UsuarioVO
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pelvelio.jalvilin.BuildConfig
import com.pelvelio.jalvilin.model.views.ViewType012
import com.pelvelio.jalvilin.utils.PreferencesHelper
import com.pelvelio.jalvilin.utils.toAge
import com.pelvelio.jalvilin.utils.toDay
import com.pelvelio.jalvilin.utils.toDayOfWeek
import com.pelvelio.jalvilin.utils.toHour
import com.pelvelio.jalvilin.utils.toMonth
import com.pelvelio.jalvilin.utils.toYear
import java.io.IOException
import okhttp3.Request
import okhttp3.Response

/**
 * Analytics manager
 * Call init first :p
 */
object AnalyticsManager {
    
    private const val COM_PASE_FLUJO_E2E = "pase_flujo_e2e"
    const val COM_NS_SITE = "ns_site"
    const val COM_NS_SITE_VALUE = "app-jalvilin"
    /**
     * Sent as ET_multimedia when an article has neither videos nor images.
     */
    private const val COM_NO_INFORMADO = "-2"
    const val COM_PASE_ID = "pase_id"
    private const val COM_NS_LISTA_TAGS = "ns_lista_tags"
    private const val COM_NAME = "name"
    const val COM_NS_AP_AN = "ns_ap_an"
    const val COM_NS_AP_AN_VALUE = "Jalvilin"
    private const val COM_KW_SEXO = "kw_sexo"
    private const val COM_KW_EDAD = "kw_edad"
    private const val COM_ANIO_PUBLICACION = "anio_publicacion"
    private const val COM_MES_PUBLICACION = "mes_publicacion"
    private const val COM_DIA_PUBLICACION = "dia_publicacion"
    private const val COM_DIA_SEMANA_PUBLICACION = "dia_semana_publicacion"
    private const val COM_HORA_PUBLICACION = "hora_publicacion"
    private const val COM_KW_REFERRER = "kw_referrer"
    private const val COM_TITULO_NOTA = "titulo_nota"
    private const val COM_ET_MULTIMEDIA = "ET_multimedia"
    private const val COM_KW_CHOQUE = "kw_choque"
    private const val COM_PLAN_SELECCIONADO = "plan_seleccionado"
    private const val COM_LOGINWALL = "loginwall"
    private const val COM_KW_PW_COUNTER = "kw_pw_counter"
    private const val COM_BLOCK_LW = "block_lw"
    private const val COM_BLOCK_PW = "block_pw"
    private const val COM_HARD_LW = "hard_lw"
    private const val COM_HARD_PW = "hard_pw"
    private const val COM_PAYWALL = "paywall"
    private const val COM_ANONIMO = "anonimo"
    private const val COM_TIPO_LECTOR = "tipo_lector"
    private const val COM_TIPO_PAGINA = "tipo_pagina"
    private const val COM_TIPO_SUSCRIPTOR = "tipo_suscriptor"
    private const val COM_CONTADOR_GRAL = "contador_gral"
    
    /**
     * Handed to the ComscoreAnalyticsService constructor in init; it names the event keys declared
     * further down, which is fine because const vals are inlined at compile time.
     */
    var COMSCORE_BLACKLIST: List<String> = listOf (EVENT_AD_CLICKED, EVENT_AD_ERROR, EVENT_AD_IMPRESSION, EVENT_AD_LOADED, EVENT_AD_OPENED, EVENT_REQUEST_API, EVENT_LOGIN_ERROR, EVENT_VIEW_VIDEO, EVENT_SCROLL_NEWS, EVENT_VIEW_IMAGE)
    
    /**
     * Reading this before init throws UninitializedPropertyAccessException; calling init again
     * replaces it with fresh service instances.
     */
    lateinit var services: ArrayList<AnalyticsService>
    /**
     * Starts as anonymous; setSuscription switches it to paywall or loginwall, and only
     * setUser(null) puts it back to anonymous.
     */
    private var status: String = COM_ANONIMO
    private var paseId: String? = null
    private var gender: String? = null
    private var age: String? = null
    private var currentScreen: String? = null
    private var currentSection: String? = null
    
    /**
     * Each event reaches the services in this order: Firebase, then local, then Comscore.
     */
    fun init () {
        services = ArrayList()
        services.add(FirebaseAnalyticsService())
        services.add(LocalAnalyticsService())
        services.add(ComscoreAnalyticsService(COMSCORE_BLACKLIST))
    }
    
    /**
     * The caller's bundle is mutated in place with the global keys before the same instance goes
     * to every service; user properties are also re-pushed on every event, not only when they
     * change.
     */
    private fun track(event: String, props: Bundle?) {
        
        val gp = attemptToSetGlobalProps(props)
        
        services.forEach {
            it.trackEvent(event, gp)
        }
    }
    
    /**
     * currentScreen always follows the latest call, while currentSection changes only when
     * isSection is true, so a detail screen keeps the section it was opened from.
     */
    fun setCurrentScreen (activity: Activity?, screenName: String, isSection: Boolean = false) {
        services.forEach {
            it.setCurrentScreen(activity, screenName)
        }
        if (isSection) {
            currentSection = screenName
        }
        currentScreen = screenName
    }
    
    /**
     * The source falls back to currentSection. Example: source null and currentSection "Leídas
     * recientemente" means the source key is set but view_news is not sent. If both are null, no
     * source key is added and the event is still sent.
     */
    fun trackViewNews (viewType: ViewType012, source: String? = null) {
        val props = attempToSetNewsProps(viewType)
        
        var sendEvent = true
        var src = source
        if (src == null) {
            src = currentSection
        }
        if (src != null) {
            props.putString(PROP_NEWS_SOURCE, src)
            if (src == LEIDAS_RECIENTEMENTE_SOURCE) {
                sendEvent = false
            }
        }
        
        if (sendEvent) {
            track(EVENT_VIEW_NEWS, props)
        }
    }
    
    /**
     * PROP_ACTION is "added" when isReadLater is true and "removed" otherwise, on top of the
     * article keys.
     */
    fun trackReadLater (viewType: ViewType012, isReadLater: Boolean) {
        val props = attempToSetNewsProps(viewType)
        
        props.putString(PROP_ACTION, if (isReadLater) PROP_ACTION_ADDED else PROP_ACTION_REMOVED)
        
        track(EVENT_READ_LATER, props)
    }
    
    /**
     * Nothing is tracked when urlImage is null; the same guard applies to trackGalleryOpened.
     */
    fun trackViewImage (viewType: ViewType012, urlImage: String?) {
        if (urlImage != null) {
            val props = attempToSetNewsProps(viewType)
            props.putString(PROP_URL, urlImage)
            track(EVENT_VIEW_IMAGE, props)
        }
    }
    
    fun trackGalleryOpened (viewType: ViewType012, urlImage: String?) {
        if (urlImage != null) {
            val props = attempToSetNewsProps(viewType)
            props.putString(PROP_URL, urlImage)
            track(EVENT_OPEN_GALLERY, props)
        }
    }
    
    /**
     * The size is sent as a percentage string, for example 120 becomes "120%".
     */
    fun trackChangeTextSize (newSize: Int) {
        val props = Bundle()
        props.putString(PROP_NEW_TEXT_SIZE, newSize.toString() + "%")
        track(EVENT_CHANGE_TEXT_SIZE, props)
    }
    
    @Throws(IOException::class)
    fun trackResponse (response: Response) {
        
        // Records every response, success or not, under traffic_request; only non-successful ones
        // also reach Crashlytics.
        val props = Bundle()
        val url = response.request().url().toString()
        props.putString(PROP_REQUEST_URL, url)
        props.putString(PROP_RESPONSE_CODE, response.code().toString())
        
        response.message()?.let {
            props.putString(PROP_MESSAGE, it)
        }
        
        // peekBody copies the body without consuming it, so the caller can still read the response
        // afterwards; with Long.MAX_VALUE the whole body is buffered and stored in the bundle.
        val body = response.peekBody(Long.MAX_VALUE)
        val stringBody = body.string()
        if (stringBody != null && stringBody.isNotEmpty()) {
            props.putString(PROP_BODY, stringBody)
        }
        
        track(EVENT_REQUEST_API, props)
        if (BuildConfig.crashlyticsEnabled) {
            // The exception text is body, then code, then message. For example, an empty body with
            // 404 and "Not Found" gives "404: Not Found".
            if (!response.isSuccessful) {
                val bodyText = stringBody ?: ""
                val throwable = NetworkRequestThrowable("${bodyText}${response.code()}: ${response.message()}")
                // The single stack frame uses the URL as class name, the code as method name and
                // the message as file name, so Crashlytics groups these reports per endpoint and
                // status.
                val stackTraceElement = StackTraceElement(url, response.code().toString(), response.message(), 0)
                throwable.stackTrace = arrayOf(stackTraceElement)
                if (BuildConfig.crashlyticsEnabled) {
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                }
            }
        }
    }
    
    /**
     * Failure path for requests that got no response; the same event name is used without a
     * response code, and the original throwable is recorded unchanged.
     */
    fun trackRequestError (request: Request, t: Throwable) {
        
        val props = Bundle()
        val url = request.url().toString()
        props.putString(PROP_REQUEST_URL, url)
        t.message?.let {
            props.putString(PROP_MESSAGE, it)
        }
        
        track(EVENT_REQUEST_API, props)
        if (BuildConfig.crashlyticsEnabled) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }
        
    }
    
    /**
     * event should be one of the VIDEO_STATE_ values. Optional fields are added only when
     * non-null, and duration is sent as a string.
     */
    fun trackVideoState (event: String, url: String? = null, youtubeId: String? = null, duration: Long?) {
        val props = Bundle()
        url?.let {
            props.putString(PROP_VIDEO_URL, it)
        }
        youtubeId?.let {
            props.putString(PROP_VIDEO_YOUTUBE_ID, it)
        }
        duration?.let {
            props.putString(PROP_VIDEO_DUR, it.toString())
        }
        props.putString(PROP_VIDEO_EVENT, event)
        
        track(EVENT_VIEW_VIDEO, props)
    }
    
    fun trackShare (viewType: ViewType012, network: String) {
        val props = attempToSetNewsProps(viewType)
        
        props.putString(PROP_SHARE_NETWORK, network)
        // Adds the screen from the last setCurrentScreen call, if any.
        currentScreen?.let {
            props.putString(PROP_SCREEN, it)
        }
        
        track(EVENT_SHARE_NEWS, props)
    }
    
    /**
     * analyticsSent belongs to the caller and is mutated here, so each marker fires at most once
     * per list. Scroll 50 to 95 inclusive means midpoint, above 95 means end, and below 50 sends
     * nothing. Jumping straight from 30 to 100 sends only end.
     */
    fun trackScrollNews (viewType: ViewType012, scroll: Int, analyticsSent: ArrayList<String>) {
        val props: Bundle = attempToSetNewsProps(viewType)
        
        if (scroll in 50..95) {
            if (!analyticsSent.contains(NEWS_SCROLL_MIDPOINT)) {
                props.putString(PROP_SCROLL, NEWS_SCROLL_MIDPOINT)
                analyticsSent.add(NEWS_SCROLL_MIDPOINT)
                track(EVENT_SCROLL_NEWS, props)
            }
        }
        
        else if (scroll > 95) {
            if (!analyticsSent.contains(NEWS_SCROLL_END)) {
                props.putString(PROP_SCROLL, NEWS_SCROLL_END)
                analyticsSent.add(NEWS_SCROLL_END)
                track(EVENT_SCROLL_NEWS, props)
            }
        }
    }
    
    fun trackLoadTopic (slug: String) {
        val props = Bundle()
        props.putString(PROP_TOPIC_SLUG, slug)
        
        track(EVENT_LOAD_TOPIC, props)
    }
    
    /**
     * The action is "added" or "removed", together with the topic slug.
     */
    fun trackFavoriteAction (slug: String, isFavorite: Boolean) {
        val props = Bundle()
        props.putString(PROP_ACTION, if (isFavorite) PROP_ACTION_ADDED else PROP_ACTION_REMOVED)
        props.putString(PROP_TOPIC_SLUG, slug)
        
        track(EVENT_FAVORITES_ACTION, props)
    }
    
    fun trackSettingsAction (action: String) {
        val props = Bundle()
        props.putString(PROP_ACTION, action)
        track(EVENT_SETTINGS_ACTION, props)
    }
    
    /**
     * loginType is omitted from the bundle when null; action is usually one of the PROP_ACTION_
     * login or subscribe values.
     */
    fun trackUserAccountAction (action: String, loginType: String? = null) {
        val props = Bundle()
        props.putString(PROP_ACTION, action)
        if (loginType != null) {
            props.putString(PROP_LOGIN_TYPE, loginType)
        }
        track(EVENT_USER_ACCOUNT, props)
    }
    
    /**
     * Besides the event, a LoginErrorThrowable carrying the provider and message is recorded in
     * Crashlytics when it is enabled.
     */
    fun trackLoginError (loginType: String, error: String) {
        val props = Bundle()
        props.putString(PROP_LOGIN_TYPE, loginType)
        props.putString(PROP_LOGIN_ERROR, error)
        track(EVENT_LOGIN_ERROR, props)
        
        val throwable = LoginErrorThrowable("Error de Login: Provider: $loginType; Mensaje: $error")
        if (BuildConfig.crashlyticsEnabled) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }
    
    /**
     * Fans the property out to every service; like track, it needs init to have run.
     */
    private fun setUserProperty (propName: String, value: String) {
        services.forEach {
            it.setUserProperty(propName, value)
        }
    }
    
    /**
     * props may be null, in which case only user properties are set. A null paseId, gender or age
     * is pushed as an empty string and its key is left out of the bundle. ns_site and the read
     * counter from PreferencesHelper go only into the bundle.
     */
    private fun attemptToSetGlobalProps(props: Bundle?): Bundle? {
        if (paseId == null) {
            setUserProperty(COM_PASE_ID, "")
        } else {
            props?.putString(COM_PASE_ID, paseId)
            setUserProperty(COM_PASE_ID, paseId!!)
        }
        
        props?.putString(COM_NS_SITE, COM_NS_SITE_VALUE)
        
        if (gender == null) {
            setUserProperty(COM_KW_SEXO, "")
        } else {
            setUserProperty(COM_KW_SEXO, gender!!)
            props?.putString(COM_KW_SEXO, gender)
        }
        
        if (age == null) {
            setUserProperty(COM_KW_EDAD, "")
        } else {
            setUserProperty(COM_KW_EDAD, age!!)
            props?.putString(COM_KW_EDAD, age)
        }
        
        setUserProperty(COM_TIPO_LECTOR, status)
        props?.putString(COM_TIPO_LECTOR, status)
        
        val count = PreferencesHelper.readCount.toString()
        props?.putString(COM_CONTADOR_GRAL, count)
        
        return props
    }
    
    /**
     * Builds the article keys shared by the news events; each field is added only when the article
     * has it.
     */
    private fun attempToSetNewsProps(viewType: ViewType012): Bundle {
        val props = Bundle()
        
        viewType.id?.let {
            props.putString(PROP_ID_NOTA, it)
        }
        
        // Tag slugs are joined with " | ", so tags a and b give "a | b".
        if (!viewType.tags.isNullOrEmpty()) {
            var tags = ""
            viewType.tags?.forEach {
                if (tags.isNotEmpty()) { tags += " | " }
                tags += it.slug
            }
            props.putString(COM_NS_LISTA_TAGS, tags)
        }
        
        viewType.sharingUrl?.let {
            try {
                // Takes the text between the last slash and the first "_0_". For example,
                // "x/mi-nota_0_77.html" gives "mi-nota". If "_0_" is missing or comes before that
                // slash, substring throws; the error is recorded and name is omitted.
                val name = it.substring(it.lastIndexOf("/") + 1, it.indexOf("_0_"))
                props.putString(COM_NAME, name)
            } catch (e: Exception) {
                if (BuildConfig.crashlyticsEnabled) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
        
        // The date must parse as a Long; otherwise, or when it is null, all five publication keys
        // are skipped.
        viewType.publishedDate?.toLongOrNull()?.let {
            props.putString(COM_ANIO_PUBLICACION, it.toYear())
            props.putString(COM_MES_PUBLICACION, it.toMonth())
            props.putString(COM_DIA_PUBLICACION, it.toDay())
            props.putString(COM_DIA_SEMANA_PUBLICACION, it.toDayOfWeek())
            props.putString(COM_HORA_PUBLICACION, it.toHour())
        }
        
        viewType.title?.let {
            props.putString(COM_TITULO_NOTA, it)
        }
        
        // Video takes priority over images when an article has both.
        if (viewType.hasVideos()) {
            props.putString(COM_ET_MULTIMEDIA, "video")
        } else if (viewType.hasImages()) {
            props.putString(COM_ET_MULTIMEDIA, "foto")
        } else {
            props.putString(COM_ET_MULTIMEDIA, COM_NO_INFORMADO)
        }
        
        return props
    }
    
    /**
     * A non-null user updates paseId, gender and age but leaves status untouched. A null user
     * resets everything to anonymous and clears the three user properties immediately, without
     * waiting for the next event.
     */
    fun setUser (user: UsuarioVO?) {
        paseId = user?.uid
        gender = user?.genero
        age = user?.fechaNacimiento?.toAge()
        if (user == null) {
            status = COM_ANONIMO
            paseId = null
            gender = null
            age = null
            
            setUserProperty(COM_PASE_ID, "")
            setUserProperty(COM_KW_SEXO, "")
            setUserProperty(COM_KW_EDAD, "")
        }
    }
    
    /**
     * Only 1 gives paywall; null or any other id gives loginwall, never anonymous.
     */
    fun setSuscription (statusId: Int?) {
        if (statusId != null && statusId == 1) {
            status = COM_PAYWALL
        } else {
            status = COM_LOGINWALL
        }
    }
    
    /**
     * These are the keys that attemptToSetGlobalProps also sends as user properties. ns_site and
     * contador_gral go only into event bundles and are not listed.
     */
    fun isGlobalProperty (propName: String): Boolean {
        return propName == COM_PASE_ID
                || propName == COM_KW_EDAD
                || propName == COM_KW_SEXO
                || propName == COM_TIPO_LECTOR
    }
    
    /**
     * Values callers pass as loginType to trackUserAccountAction and trackLoginError.
     */
    const val LOGIN_TYPE_EMAIL = "email"
    const val LOGIN_TYPE_FACEBOOK = "facebook"
    const val LOGIN_TYPE_GOOGLE = "google"
    
    /**
     * Action values for trackSettingsAction and trackUserAccountAction, used by callers.
     */
    const val PROP_DISABLE_NOTIFICATIONS = "disable_notifications"
    const val PROP_ENABLE_NOTIFICATIONS = "enable_notifications"
    const val PROP_ACTION_LOGIN = "login"
    const val PROP_ACTION_LOGOUT = "logout"
    const val PROP_ACTION_VIEW_SUBSCRIBE = "view_subscribe"
    const val PROP_ACTION_SUBSCRIBE_NOW = "subscribe_now"
    const val PROP_SCREEN = "screen"
    const val PROP_LOGIN_TYPE = "type"
    const val PROP_LOGIN_ERROR = "error"
    const val PROP_AD_UNIT_ID = "adUnitID"
    const val PROP_AD_ERROR_CODE = "error_code"
    
    /**
     * A source with this value suppresses view_news in trackViewNews.
     */
    const val LEIDAS_RECIENTEMENTE_SOURCE = "Leídas recientemente"
    
    /**
     * Markers stored in the caller's analyticsSent list and sent as the scroll value.
     */
    const val NEWS_SCROLL_MIDPOINT = "midpoint"
    const val NEWS_SCROLL_END = "end"
    
    /**
     * Values passed as the event argument of trackVideoState; they are sent under the event key,
     * not used as event names.
     */
    const val VIDEO_STATE_START = "start"
    const val VIDEO_STATE_CLOSE = "close"
    const val VIDEO_STATE_PAUSE = "pause"
    const val VIDEO_STATE_ENDED = "ended"
    const val VIDEO_STATE_MIDPOINT = "midpoint"
    const val VIDEO_STATE_FIRST_QUARTILE = "first_quartile"
    const val VIDEO_STATE_THIRD_QUARTILE = "third_quartile"
    const val VIDEO_STATE_ADSTARTED = "adstarted"
    const val VIDEO_STATE_ADERROR = "aderror"
    
    // Properties
    private const val PROP_ID_NOTA = "nota_id"
    /**
     * Several keys share the value "url" (request URL and image URL), so they must not be mixed in
     * one bundle.
     */
    private const val PROP_ACTION = "action"
    private const val PROP_NEWS_SOURCE = "source"
    private const val PROP_NEW_TEXT_SIZE = "new_size"
    private const val PROP_REQUEST_URL = "url"
    private const val PROP_MESSAGE = "message"
    private const val PROP_BODY = "body"
    private const val PROP_RESPONSE_CODE = "response_code"
    private const val PROP_VIDEO_URL = "url_multimedia"
    private const val PROP_VIDEO_EVENT = "event"
    private const val PROP_VIDEO_YOUTUBE_ID = "youtube_id"
    private const val PROP_VIDEO_DUR = "dur_multimedia"
    private const val PROP_SHARE_NETWORK = "network"
    private const val PROP_URL = "url"
    private const val PROP_SCROLL = "scroll"
    private const val PROP_TOPIC_SLUG = "slug"
    private const val PROP_ACTION_ADDED = "added"
    private const val PROP_ACTION_REMOVED = "removed"
    
    // Events
    private const val EVENT_VIEW_NEWS = "view_news"
    private const val EVENT_READ_LATER = "edit_read_later"
    private const val EVENT_VIEW_IMAGE = "view_image"
    private const val EVENT_OPEN_GALLERY = "open_gallery"
    private const val EVENT_CHANGE_TEXT_SIZE = "change_text_size"
    /**
     * traffic_request is in COMSCORE_BLACKLIST along with the ad, login error, video, scroll and
     * image events.
     */
    private const val EVENT_REQUEST_API = "traffic_request"
    private const val EVENT_VIEW_VIDEO = "view_video"
    private const val EVENT_SHARE_NEWS = "share_news"
    private const val EVENT_SCROLL_NEWS = "scroll_news"
    private const val EVENT_LOAD_TOPIC = "load_topic"
    private const val EVENT_FAVORITES_ACTION = "favorites_action"
    private const val EVENT_SETTINGS_ACTION = "settings_action"
    private const val EVENT_USER_ACCOUNT = "user_account"
    private const val EVENT_LOGIN_ERROR = "login_error"
    /**
     * Public event names that callers pass straight to trackAdEvent or elsewhere; all but
     * view_page are in COMSCORE_BLACKLIST.
     */
    const val EVENT_VIEW_PAGE = "view_page"
    const val EVENT_AD_OPENED = "ad_opened"
    const val EVENT_AD_LOADED = "ad_loaded"
    const val EVENT_AD_IMPRESSION = "ad_impression"
    const val EVENT_AD_CLICKED = "ad_clicked"
    const val EVENT_AD_ERROR = "ad_error"
    
    /**
     * The event name is passed through as given. The error code is added as a string only when
     * present.
     */
    fun trackAdEvent (event: String, adUnitId: String, errorCode: Int? = null) {
        val props = Bundle()
        props.putString(PROP_AD_UNIT_ID, adUnitId)
        errorCode?.let {
            props.putString(PROP_AD_ERROR_CODE, it.toString())
        }
        track(event, props)
    }
}

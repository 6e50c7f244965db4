/*
 * Stores app settings and paywall counters in one private SharedPreferences file, with each key
 * exposed as a property. Each getter returns a default when the key is absent, and each setter
 * writes in the background with apply(). init must run before any property is used, because
 * preferences is lateinit and throws UninitializedPropertyAccessException until then. The
 * notification methods keep the stored flag paired with a Firebase topic subscription.
 * updatePaywall rewrites both article limits from values held in MainViewModel, and the read
 * counter changes only through its increment and reset methods.
 */
package com.pelvelio.jalvilin.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.reflect.TypeToken
import com.pelvelio.jalvilin.BuildConfig
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.network.ServiceGenerator
import com.pelvelio.jalvilin.viewmodel.MainViewModel

/**
 * Maneja todas las interacciones con shared preferences
 */
object PreferencesHelper {

    private const val FIRST_RUN = "firstRun"
    private const val TEXT_SIZE_SCALE = "textSizeScale"
    private const val LAST_LAUNCHED = "lastLaunched"
    private const val NOTIFICATIONS_ENABLED = "notificationsEnabled"
    private const val READ_COUNT = "readCount"
    private const val TAB_ORDER = "tabOrder"

    // Paywall related
    private const val SUBSCRIPTION_URL = "subscriptionUrl"
    private const val PAYWALL_ENABLED = "paywallEnabled"
    private const val DIVIDE_ENABLED = "divideEnabled"
    private const val MAX_ARTICLES_PAYWALL = "maxArticlesPaywall"
    private const val MAX_ARTICLES_LOGIN_WALL = "maxArticlesLoginwall"
    private const val APPLY_GRACETIME = "applyGraceTime"
    private const val GRACETIME_START = "graceTimeStart"
    private const val GRACETIME = "gracetime"
    private const val SUSCRIBER_IMG = "suscriberImg"
    private const val LINK_ABOUT_PRIVACY_POLICIES = "linkAboutPrivacyPolicies"

    private const val EMAIL = "email"

    lateinit var preferences: SharedPreferences

    /**
     * Opens the file named by the prefs_name string resource in private mode, so only this app can
     * read it.
     */
    fun init(context: Context) {
        preferences = context.getSharedPreferences(
            context.getString(R.string.prefs_name),
            Context.MODE_PRIVATE
        )
    }

    var firstRun: Boolean
        get() = preferences.getBoolean(FIRST_RUN, true)
        set(value) { preferences.edit().putBoolean(FIRST_RUN, value).apply() }

    /**
     * When no scale has been stored, the getter returns 1.125.
     */
    var textSizeScale: Float
        get() = preferences.getFloat(TEXT_SIZE_SCALE, 1.125f)
        set(value) { preferences.edit().putFloat(TEXT_SIZE_SCALE, value).apply() }

    var readCount: Int
        get() = preferences.getInt(READ_COUNT, 0)
        /**
         * The setter is private, so only incrementReadCount and resetReadCount can change the
         * count.
         */
        private set(value) { preferences.edit().putInt(READ_COUNT, value).apply() }

    /**
     * Both wall limits default to 10 until a value is stored.
     */
    var maxArticlesLoginWall: Int
        get() = preferences.getInt(MAX_ARTICLES_LOGIN_WALL, 10)
        set(value) { preferences.edit().putInt(MAX_ARTICLES_LOGIN_WALL, value).apply() }

    var maxArticlesPaywall: Int
        get() = preferences.getInt(MAX_ARTICLES_PAYWALL, 10)
        set(value) { preferences.edit().putInt(MAX_ARTICLES_PAYWALL, value).apply() }

    /**
     * The Elvis fallback keeps the result non-null, so callers get "" rather than null.
     */
    var suscriberImg: String
        get() = preferences.getString(SUSCRIBER_IMG, "") ?: ""
        set(value) { preferences.edit().putString(SUSCRIBER_IMG, value).apply() }

    var linkAboutPrivacyPolicies: String
        get() = preferences.getString(LINK_ABOUT_PRIVACY_POLICIES, "") ?: ""
        set(value) { preferences.edit().putString(LINK_ABOUT_PRIVACY_POLICIES, value).apply() }

    var graceTime: Int
        get() = preferences.getInt(GRACETIME, 0)
        set(value) { preferences.edit().putInt(GRACETIME, value).apply() }

    var subscriptionUrl: String
        get() = preferences.getString(SUBSCRIPTION_URL, "https://www.news.example/suscripciones/landing.html") ?: "https://www.news.example/suscripciones/landing.html"
        set(value) { preferences.edit().putString(SUBSCRIPTION_URL, value).apply() }

    var paywallEnabled: Boolean
        get() = preferences.getBoolean(PAYWALL_ENABLED, true)
        set(value) { preferences.edit().putBoolean(PAYWALL_ENABLED, value).apply() }

    var divideEnabled: Boolean
        get() = preferences.getBoolean(DIVIDE_ENABLED, false)
        set(value) { preferences.edit().putBoolean(DIVIDE_ENABLED, value).apply() }

    var applyGraceTime: Boolean
        get() = preferences.getBoolean(APPLY_GRACETIME, true)
        set(value) { preferences.edit().putBoolean(APPLY_GRACETIME, value).apply() }

    /**
     * Returns -1 until a start time has been stored.
     */
    var graceTimeStart: Long
        get() = preferences.getLong(GRACETIME_START, -1)
        set(value) { preferences.edit().putLong(GRACETIME_START, value).apply() }

    var lastLaunched: Long
        get() = preferences.getLong(LAST_LAUNCHED, 0)
        set(value) { preferences.edit().putLong(LAST_LAUNCHED, value).apply() }

    var notificationsEnabled: Boolean
        get() = preferences.getBoolean(NOTIFICATIONS_ENABLED, false)
        /**
         * The private setter lets only enableNotifications and disableNotifications change the
         * flag, keeping it in step with the topic subscription.
         */
        private set(value) { preferences.edit().putBoolean(NOTIFICATIONS_ENABLED, value).apply() }

    var tabOrder: ArrayList<String>?
        get() {
            // The anonymous TypeToken subclass keeps the ArrayList<String> element type, which
            // erasure would otherwise lose.
            val listType = object : TypeToken<ArrayList<String>>() {}.type
            // If the key was never written, getString returns null, Gson returns null for it, and
            // the property reads as null.
            return ServiceGenerator.gson.fromJson<ArrayList<String>>(preferences.getString(TAB_ORDER, null), listType)
        }
        set(value) {
            // Assigning null stores the JSON text "null", which reads back as null.
            val json = ServiceGenerator.gson.toJson(value)
            preferences.edit().putString(TAB_ORDER, json).apply()
        }

    /**
     * Suscribe a notificaciones push, tópico "production"
     */
    fun enableNotifications() {
        // The guard means repeated calls send only one subscribe request until notifications are
        // disabled again.
        if (!notificationsEnabled) {
            notificationsEnabled = true
            FirebaseMessaging.getInstance().subscribeToTopic("production")
        }
    }

    /**
     * Desuscribe de notificaciones push, tópico "production"
     */
    fun disableNotifications() {
        if (notificationsEnabled) {
            notificationsEnabled = false
            FirebaseMessaging.getInstance().unsubscribeFromTopic("production")
        }
    }

    /**
     * Actualiza los límites de artículos de los walls; en modo debug con isEnabled los divide por 1000,
     * si no restaura los valores originales.
     */
    fun updatePaywall(isEnabled: Boolean) {

        // In debug mode with isEnabled, integer division truncates each stored limit: 2500 becomes
        // 2 and the default 10 becomes 0. Each further call divides the current stored value again
        // rather than the original.
        if (BuildConfig.DEBUG_MODE) {
            if (isEnabled) {
                maxArticlesLoginWall /= 1000
                maxArticlesPaywall /= 1000
            } else {
                // Debug builds with isEnabled false, and every non-debug build, copy back the
                // originals held in MainViewModel.
                maxArticlesLoginWall = MainViewModel.originalLoginWall
                maxArticlesPaywall = MainViewModel.originalPaywall
            }
        } else {
            maxArticlesLoginWall = MainViewModel.originalLoginWall
            maxArticlesPaywall = MainViewModel.originalPaywall
        }
    }

    /**
     * Incrementa el contador de artículos leídos.
     */
    fun incrementReadCount() {
        // The ++ reads through the getter and writes through the private setter. Because apply
        // updates the in-memory copy at once, the log line shows the new count.
        readCount++
        Log.d("Prefs", readCount.toString())
    }

    fun resetReadCount() {
        readCount = 0
    }
}

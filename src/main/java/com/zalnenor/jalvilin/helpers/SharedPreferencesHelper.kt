/*
 * Typed getters and setters over one private SharedPreferences file. Every write uses
 * edit().apply(), which updates the in-memory values at once and writes to disk in the background.
 * A missing key reads as a default: an empty string, false, 0, LIGHT, or an empty list for the
 * JSON-stored lists. Lists are stored as Gson JSON strings; read alerts are stored as a string
 * set.
 */
package com.zalnenor.jalvilin.helpers

import android.content.Context
import android.content.SharedPreferences
import com.zalnenor.jalvilin.model.NavigationItem
import com.zalnenor.jalvilin.utils.Constants
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's stored settings and session values, in one preferences file. Keys come from Constants;
 * the callers' literal keys go through applyValue and the get*Value functions.
 */
object SharedPreferencesHelper {
    private const val PREFERENCES_NAME = "jalvilin_preferences"
    /**
     * Unlike the other keys, this one is defined here and not in Constants.
     */
    private const val KEY_LAST_URL_THEME = "key_last_url_theme"

    /**
     * Looked up on each call rather than cached; the system returns the same instance for the same
     * file name.
     */
    private fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun applyValue(context: Context, key: String, value: String?) {
        // A null value removes the key, so the next read gives the default.
        preferences(context).edit().putString(key, value).apply()
    }

    fun applyValue(context: Context, key: String, value: Boolean) {
        preferences(context).edit().putBoolean(key, value).apply()
    }

    /**
     * Reading a key that was stored under another type throws ClassCastException, here and in the
     * other getters.
     */
    fun getStringValue(context: Context, key: String, default: String = ""): String =
        preferences(context).getString(key, default) ?: default

    /**
     * Missing keys read as false, so every flag below is false until it is first set.
     */
    fun getBooleanValue(context: Context, key: String): Boolean =
        preferences(context).getBoolean(key, false)

    fun containsKey(context: Context, key: String): Boolean = preferences(context).contains(key)

    /** A copy, so callers may change it without touching the stored set. */
    fun getStringList(context: Context, key: String, default: Set<String>): MutableSet<String> =
        (preferences(context).getStringSet(key, default) ?: default).toMutableSet()

    fun setReadAlerts(context: Context, readAlerts: HashSet<String>) {
        // Replaces the whole stored set; it does not merge with earlier read alerts.
        preferences(context).edit().putStringSet(Constants.KEY_READ_ALERTS, readAlerts).apply()
    }

    fun getAccessToken(context: Context): String = getStringValue(context, Constants.Auth0.KEY_AUTH0_TOKEN)

    fun getUrlProfileImage(context: Context): String =
        getStringValue(context, Constants.Auth0.KEY_AUTH0_PROFILE_PICTURE)

    fun getAuthID(context: Context): String = getStringValue(context, Constants.Auth0.KEY_AUTH0_ID)

    fun setAuthID(context: Context, id: String) = applyValue(context, Constants.Auth0.KEY_AUTH0_ID, id)

    fun getDeviceID(context: Context): String = getStringValue(context, Constants.KEY_DEVICE_ID)

    fun getUserStatus(context: Context): String = getStringValue(context, Constants.KEY_STATUS)

    fun setUserStatus(context: Context, status: String) = applyValue(context, Constants.KEY_STATUS, status)

    /** 0, 1 or 2 (FontSizeHelper's ids); 0 until one is chosen. */
    fun getFontSize(context: Context): Int = preferences(context).getInt(Constants.KEY_FONT_SIZE, 0)

    fun setFontSize(context: Context, fontSize: Int) {
        preferences(context).edit().putInt(Constants.KEY_FONT_SIZE, fontSize).apply()
    }

    /** One of ScreenModeHelper's modes; LIGHT until one is chosen. */
    fun getUserPreferenceScreenMode(context: Context): Int =
        preferences(context).getInt(Constants.KEY_LAST_SCREEN_MODE, ScreenModeHelper.LIGHT)

    fun setUserPreferenceScreenMode(context: Context, screenMode: Int) {
        preferences(context).edit().putInt(Constants.KEY_LAST_SCREEN_MODE, screenMode).apply()
    }

    /**
     * True once any mode has been stored, even LIGHT. This tells a chosen LIGHT apart from the
     * default.
     */
    fun isUserPreferenceScreenModeSet(context: Context): Boolean =
        containsKey(context, Constants.KEY_LAST_SCREEN_MODE)

    fun isThemeChanged(context: Context): Boolean = getBooleanValue(context, Constants.KEY_THEME_CHANGED)

    fun setThemeChanged(context: Context, changed: Boolean) =
        applyValue(context, Constants.KEY_THEME_CHANGED, changed)

    fun shouldShowAlertBadge(context: Context): Boolean = getBooleanValue(context, Constants.KEY_ALERTS_BADGE)

    fun setShouldShowAlertsBadge(context: Context, show: Boolean) =
        applyValue(context, Constants.KEY_ALERTS_BADGE, show)

    fun getLastUpdate(context: Context): String =
        getStringValue(context, Constants.Offline.KEY_LAST_UPDATE_OFFLINE_NOTES)

    fun getLastFragmentTag(context: Context): String = getStringValue(context, Constants.KEY_LAST_FRAGMENT_TAG)

    fun saveLastFragmentTag(context: Context, tag: String) =
        applyValue(context, Constants.KEY_LAST_FRAGMENT_TAG, tag)

    fun getLastUrlTheme(context: Context): String = getStringValue(context, KEY_LAST_URL_THEME)

    fun setLastUrlTheme(context: Context, url: String) = applyValue(context, KEY_LAST_URL_THEME, url)

    fun setShouldUpdateSections(context: Context, shouldUpdate: Boolean) =
        applyValue(context, Constants.KEY_UPDATE_SECTIONS, shouldUpdate)

    /** The visited URLs, oldest first. */
    fun getHistorialNavegacion(context: Context): List<String> =
        fromJson(getStringValue(context, Constants.KEY_NAVIGATION_HISTORY), object : TypeToken<List<String>>() {})

    fun addHistorialNavegacion(context: Context, url: String) {
        // Reads the whole list, appends url at the end and stores it again; duplicates are kept,
        // so the list only grows. For example, ["a","b"] plus "c" stores ["a","b","c"].
        applyValue(context, Constants.KEY_NAVIGATION_HISTORY, Gson().toJson(getHistorialNavegacion(context) + url))
    }

    fun getSectionsList(context: Context): List<NavigationItem> =
        fromJson(getStringValue(context, Constants.KEY_SECTIONS), object : TypeToken<List<NavigationItem>>() {})

    fun setSectionsList(context: Context, sections: List<NavigationItem>) =
        applyValue(context, Constants.KEY_SECTIONS, Gson().toJson(sections))

    /**
     * An empty string, which is also the default for a missing key, gives an empty list without
     * calling Gson. Malformed JSON makes Gson throw. The TypeToken keeps the element type, so the
     * items come back as T and not as generic maps.
     */
    private fun <T> fromJson(json: String, type: TypeToken<List<T>>): List<T> =
        if (json.isEmpty()) emptyList() else Gson().fromJson(json, type.type)
}

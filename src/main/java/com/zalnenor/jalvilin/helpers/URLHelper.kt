/*
 * Builds and inspects the URLs the app loads. rewrite and unwrite add or strip a mobile query
 * parameter taken from the remote config, falling back to "app=true" when the config is null.
 * addCredentials fills id and token placeholders from stored preferences. The remaining checks
 * classify a string as a whitelisted domain, a bracketed navigation placeholder, a tab index or a
 * loadable http URL. Config is read again on each call, so results follow whatever config
 * FirebaseDataManager holds at that moment.
 */
package com.zalnenor.jalvilin.helpers

import android.content.Context
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import java.util.Locale

/**
 * Helper object for URL manipulation and validation
 */
object URLHelper {

    private const val DEFAULT_URL_PARAM = "app=true"

    private fun getMobileUrlParam(): String {
        return FirebaseDataManager.getInstance().config?.mobileUrlParam ?: DEFAULT_URL_PARAM
    }
    
    /**
     * The parameter is joined with "&" if the URL already has a query and with "?" otherwise;
     * under the default, "x?a=1" becomes "x?a=1&app=true". A URL that already contains the
     * parameter text anywhere is returned unchanged.
     */
    fun rewrite(url: String): String {
        return if (!url.contains(getMobileUrlParam())) {
            if (url.contains("?")) {
                "$url&${getMobileUrlParam()}"
            } else {
                "$url?${getMobileUrlParam()}"
            }
        } else {
            url
        }
    }
    
    /**
     * The branches try "&param" first, then "?param&", then "?param". Under the default,
     * "x?app=true&y=1" becomes "x?y=1" and "x?a=1&app=true" becomes "x?a=1".
     */
    fun unwrite(url: String): String {
        return if (url.contains(getMobileUrlParam())) {
            if (url.contains("&${getMobileUrlParam()}")) {
                url.replace("&${getMobileUrlParam()}", "")
            } else if (url.contains("?${getMobileUrlParam()}&")) {
                url.replace("?${getMobileUrlParam()}&", "?")
            } else {
                url.replace("?${getMobileUrlParam()}", "")
            }
        } else {
            url
        }
    }
    
    fun addCredentials(url: String, context: Context): String {
        val id = StatusHelper.getId(context)
        var newURL = url
        
        // Every occurrence of each placeholder is replaced; {id} gets the auth ID when one is
        // stored and the device ID otherwise.
        newURL = newURL.replace("{id}", id)
        newURL = newURL.replace("{idToken}", SharedPreferencesHelper.getStringValue(context, "key_idtoken"))
        newURL = newURL.replace("{accessToken}", SharedPreferencesHelper.getStringValue(context, "key_token"))
        
        return newURL
    }
    
    fun belongsWhitelist(url: String): Boolean {
        val whiteList = FirebaseDataManager.getInstance().config?.domainsWhiteList ?: return false
        for (domain in whiteList) {
            // A case-sensitive prefix test against the start of the URL; a null config or
            // whitelist yields false.
            if (url.startsWith(domain)) {
                return true
            }
        }
        return false
    }

    fun isAlertas(url: String): Boolean = "[ALERTAS]".equals(url, ignoreCase = true)

    fun isPreferences(url: String): Boolean = "[Preferencias]".equals(url, ignoreCase = true)

    fun isHome(url: String): Boolean {
        if ("[HOME]".equals(url, ignoreCase = true) || "/HOME/".equals(url, ignoreCase = true)) {
            return true
        }

        val config = FirebaseDataManager.getInstance().config
        // Other URLs count as home only if they equal the configured baseUrl exactly; with no
        // config this is false.
        return config?.baseUrl == url
    }

    fun isRadioMitre(url: String): Boolean = "https://www.newsportal.example/playlist?app=true".equals(url, ignoreCase = true)

    fun isGuardadas(url: String): Boolean = "[GUARDADAS]".equals(url, ignoreCase = true)

    fun isDivider(url: String): Boolean = "[APP_DIVIDER]".equals(url, ignoreCase = true)

    fun isLogin(url: String): Boolean = "[LOGIN]".equals(url, ignoreCase = true)

    fun isLogout(url: String): Boolean = "[LOGOUT]".equals(url, ignoreCase = true)

    fun isTab(url: String): Boolean {
        val cleanUrl = url.uppercase(Locale.ROOT)
        return cleanUrl.startsWith("[TAB")
    }

    fun getTab(tab: String): Int {
        val cleanUrl = tab.uppercase(Locale.ROOT)
        // For example, "[tab12]" is uppercased to "[TAB12]" and reduced to 12; any other leftover
        // text makes toInt throw NumberFormatException.
        return cleanUrl.replace("[TAB", "").replace("]", "").toInt()
    }

    fun isAppInfo(url: String): Boolean = "[APPINFO]".equals(url, ignoreCase = true)

    fun isProfile(url: String): Boolean = "[PROFILE]".equals(url, ignoreCase = true)
    
    fun isValid(url: String?): Boolean {
        // The checks run in order: null, empty, a file: scheme, any prefix other than http (https
        // passes), then bracket placeholders.
        if (url == null) return false
        if (url.isEmpty()) return false
        if (url.startsWith("file:")) return false
        if (!url.startsWith("http")) return false
        return !PlaceHolderHelper.isPlaceHolder(url)
    }

    fun isStartsWithHttp(url: String): Boolean = url.startsWith("http")

    fun cleanImagePlaceholder(placeholder: String): String = placeholder.replace("[image:", "")

    fun removeBracketsFromPlaceholder(placeholder: String): String = placeholder.replace("[", "").replace("]", "")
}

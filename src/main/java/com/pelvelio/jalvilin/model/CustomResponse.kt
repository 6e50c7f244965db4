/*
 * Top-level serializable response decoded by Gson, holding menu, providers, minimum app versions
 * for iOS and Android, a dialog and loginwall/paywall settings. Each field is nullable except
 * generatedDate, which stays 0 when the key is missing.
 */
package com.pelvelio.jalvilin.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CustomResponse : Serializable {
    @SerializedName("status")
    var status: String? = null
    @SerializedName("menu")
    var menu: Menu? = null
    @SerializedName("provider")
    var provider: List<Provider>? = null
    @SerializedName("detail_scroll_count")
    var detailScrollCount: Int? = null
    @SerializedName("generatedDate")
    var generatedDate: Int = 0
    @SerializedName("min_version_ios")
    var minVersionIos: String? = null
    @SerializedName("min_version_android")
    var minVersionAndroid: String? = null
    @SerializedName("dialog")
    var dialog: Dialog? = null
    @SerializedName("loginwall_paywall")
    var loginwallPaywall: LoginwallPaywall? = null
}

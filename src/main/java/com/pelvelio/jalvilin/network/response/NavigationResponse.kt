/*
 * Holds app-wide settings: privacy link, per-platform minimum versions, an interstitial flag,
 * several integer settings and the menu, dialog and loginwall/paywall models.
 */
package com.pelvelio.jalvilin.network.response

import com.google.gson.annotations.SerializedName
import com.pelvelio.jalvilin.model.Dialog
import com.pelvelio.jalvilin.model.LoginwallPaywall
import com.pelvelio.jalvilin.model.Menu

class NavigationResponse {
    var status: String? = null
    var generatedDate: Int? = null
    @SerializedName("link_about_privacy_policies")
    var linkAboutPrivacyPolicies: String? = null
    @SerializedName("content_default")
    var contentDefault: Int? = null
    /**
     * The key is spelled interestitial, and the annotation must match it exactly.
     */
    @SerializedName("interestitial_activated")
    var interestitialActivated: Boolean? = null
    @SerializedName("min_version_ios")
    var minVersionIos: String? = null
    @SerializedName("min_version_android")
    var minVersionAndroid: String? = null
    /**
     * The key contains a hyphen, which cannot appear in a Kotlin name, so it needs this mapping.
     */
    @SerializedName("auto-pull")
    var autoPull: Int? = null
    @SerializedName("detail_swipe_count")
    var detailSwipeCount: Int? = null
    var menu: Menu? = null
    var dialog: Dialog? = null
    @SerializedName("loginwall_paywall")
    var loginwallPaywall: LoginwallPaywall? = null
}

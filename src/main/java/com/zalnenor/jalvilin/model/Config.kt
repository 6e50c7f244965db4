/*
 * Holds the app's remote settings as one object that the Firebase Realtime Database mapper fills
 * from a snapshot and can write back. Each setting has a fixed database key in its annotations,
 * and many settings nest further config types or lists of them. Every constructor parameter has a
 * default, so the class has the no-argument constructor that Firebase's mapper needs before it
 * calls the setters.
 */
package com.zalnenor.jalvilin.model

import com.google.firebase.database.PropertyName

/**
 * Each key is put on both the getter and the setter, because the mapper writes with getters and
 * reads with setters, and a bare annotation on a Kotlin constructor property would not reach
 * either one. The key sets the link to the database, not the property name. For example,
 * minVersion reads "min_android_version" and tabUrls reads "urls", so renaming a property is
 * harmless but editing a key string changes which field gets read. The default lists are not
 * empty: each holds one default-built element, such as the single entry in domainsWhiteList.
 */
data class Config(
    @get:PropertyName("base_url")
    @set:PropertyName("base_url")
    var baseUrl : String = "",
    @get:PropertyName("default_title")
    @set:PropertyName("default_title")
    var defaultTitle: String = "",
    @get:PropertyName("enable_debug")
    @set:PropertyName("enable_debug")
    var enableDebug : Boolean = false,
    @get:PropertyName("endpoint")
    @set:PropertyName("endpoint")
    var endpoint : EndpointConfig = EndpointConfig(),
    @get:PropertyName("font_size")
    @set:PropertyName("font_size")
    var fontSize : FontSizeConfig = FontSizeConfig(),
    @get:PropertyName("min_android_version")
    @set:PropertyName("min_android_version")
    var minVersion : String = "",
    @get:PropertyName("min_version_force_update_message")
    @set:PropertyName("min_version_force_update_message")
    var minVersionMessage : String = "",
    @get:PropertyName("store_android_url")
    @set:PropertyName("store_android_url")
    var storeUrl : String = "",
    @get:PropertyName("profile_sections")
    @set:PropertyName("profile_sections")
    var profileSections : List<ProfileSectionConfig> = listOf(ProfileSectionConfig()),
    @get:PropertyName("elements")
    @set:PropertyName("elements")
    var elements : List<Elements> = listOf(Elements()),
    @get:PropertyName("domains_whitelist")
    @set:PropertyName("domains_whitelist")
    var domainsWhiteList : List<String> = listOf(""),
    @get:PropertyName("share")
    @set:PropertyName("share")
    var share : ShareConfig = ShareConfig(),
    @get:PropertyName("js_autologin_webview_injection_script")
    @set:PropertyName("js_autologin_webview_injection_script")
    var jsAutoLoginScript : String = "",
    @get:PropertyName("js_additional_injection_script")
    @set:PropertyName("js_additional_injection_script")
    var jsAdditionalScript : String = "",
    @get:PropertyName("notifications")
    @set:PropertyName("notifications")
    var notifications : NotificationsConfig = NotificationsConfig(),
    @get:PropertyName("logout_user_on_status")
    @set:PropertyName("logout_user_on_status")
    var forceLogoutStatus : String = "",
    @get:PropertyName("paywall")
    @set:PropertyName("paywall")
    var payWall : WallConfig = WallConfig(),
    @get:PropertyName("subscriptionwall")
    @set:PropertyName("subscriptionwall")
    var subscriptionWall : WallConfig = WallConfig(),
    @get:PropertyName("webviewDisplayPercentage")
    @set:PropertyName("webviewDisplayPercentage")
    var webViewDisplayPercentage : Int = 0,
    @get:PropertyName("mobileUrlParam")
    @set:PropertyName("mobileUrlParam")
    var mobileUrlParam : String = "",
    @get:PropertyName("template")
    @set:PropertyName("template")
    var template : TemplateConfig = TemplateConfig(),
    @get:PropertyName("offline_app_template")
    @set:PropertyName("offline_app_template")
    var offlineAppTemplate : String = "",
    @get:PropertyName("autologin_url")
    @set:PropertyName("autologin_url")
    var autoLoginUrl : String = "",
    @get:PropertyName("urls")
    @set:PropertyName("urls")
    var tabUrls : TabUrlConfig = TabUrlConfig(),
    @get:PropertyName("highlights")
    @set:PropertyName("highlights")
    var highlights : List<HighlightConfig> = listOf(HighlightConfig())
)

package com.zalnenor.jalvilin.helpers

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.zalnenor.jalvilin.model.AnalyticsModel
import com.zalnenor.jalvilin.model.Metadata
import com.zalnenor.jalvilin.model.UserInfo
import com.auth0.android.result.UserProfile
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

/**
 * Sends screen views and events to Firebase Analytics. Every call except the Metadata overload
 * also sets the user properties.
 */
object AnalyticsHelper {

    /**
     * Analítica de vista "general" (Metadata).
     * Se registra como screen_view en el SDK de Firebase.
     */
    fun log(context: Context?, metadata: Metadata?) {
        // With a null context or metadata nothing is logged.
        if (context == null || metadata == null) return

        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()

        // Order decides the parameter: detail beats section, and section beats main. Only the
        // fallback branch sends SCREEN_NAME instead of VALUE.
        when {
            metadata.isDetail -> params.putString(FirebaseAnalytics.Param.VALUE, metadata.title)
            metadata.isSection -> params.putString(FirebaseAnalytics.Param.VALUE, metadata.sectionName)
            metadata.isMain -> params.putString(FirebaseAnalytics.Param.VALUE, metadata.sectionName)
            else -> params.putString(FirebaseAnalytics.Param.SCREEN_NAME, metadata.header)
        }

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    /**
     * Evento simple con parámetros string (compat Bundle).
     * Agrega los datos del usuario al Bundle solo si hay parámetros.
     */
    fun logEvent(
        context: Context,
        event: String,
        params: Map<String, String>? = null
    ) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        // Bundle base con datos de usuario (id y demográficos)
        val bundle = buildBaseBundle(context, includeUserParams = params != null, fa = firebaseAnalytics)

        // Merge con parámetros del evento
        params?.forEach { (k, v) -> bundle.putString(k, v) }

        // Log del evento (si no hay parámetros, mandar null)
        firebaseAnalytics.logEvent(event, if (params == null) null else bundle)
        // With null params the event was sent without a bundle, so this log can show user data
        // that was never sent.
        Log.d("LOG_EVENT -> $event", bundle.toString())
    }

    /**
     * Analítica de pantalla (analytics opcional) con screenName y detail opcionales.
     */
    fun log(
        context: Context,
        screenName: String = "",
        detail: String = "",
        analytics: AnalyticsModel? = null
    ) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        // --- Propiedades que siempre van como UserProperties + Bundle ---
        val bundle = buildBaseBundle(context, includeUserParams = true, fa = firebaseAnalytics)

        // --- screen-specific (se agregan solo al Bundle) ---
        if (screenName.isNotEmpty()) {
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
        if (detail.isNotEmpty()) {
            bundle.putString("detail", detail)
        }

        // --- Model con valores o defaults ---
        val model = analytics ?: AnalyticsModel()

        // ns_site / content_category
        val nsSite = if (screenName.isNotEmpty()) "jalvilin-[$screenName]" else "jalvilin-[screenName empty]"
        // A content_category from the model wins. Otherwise screenName "home" gives ns_site
        // "jalvilin-[home]" and content_category "jalvilin-home".
        val contentCategory =
            analytics?.content_category ?: (if (screenName.isNotEmpty()) "jalvilin-$screenName" else "jalvilin-screenName empty")

        bundle.putString("ns_site", nsSite)
        bundle.putString("content_category", contentCategory)

        // Parámetros que quiero dejar en string:
        bundle.putString("nota_id", model.nota_id)
        bundle.putString("autor", model.autor)
        bundle.putString("anio_publicacion", model.anio_publicacion)
        bundle.putString("mes_publicacion", model.mes_publicacion)
        bundle.putString("dia_publicacion", model.dia_publicacion)
        bundle.putString("hora_publicacion", model.hora_publicacion)
        bundle.putString("dia_semana_publicacion", model.dia_semana_publicacion)
        bundle.putString("block_lw", model.block_lw)
        bundle.putString("block_pw", model.block_pw)
        bundle.putString("hard_lw", model.hard_lw)
        bundle.putString("hard_pw", model.hard_pw)
        bundle.putString("nota_tipo", model.nota_tipo)
        bundle.putString("dataSource", model.dataSource)
        bundle.putString("cd_thumbnail", model.cd_thumbnail)
        bundle.putString("tipo_pagina", model.tipo_pagina)

        // Log del evento con todo
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        Log.d("LOG_EVENT -> ${FirebaseAnalytics.Event.SCREEN_VIEW}", bundle.toString())
    }

    // =========================================================================
    // Helpers internos
    // =========================================================================

    /**
     * Pone los datos del usuario como UserProperties en el SDK de Firebase y,
     * opcionalmente, también los agrega al Bundle devuelto.
     */
    private fun buildBaseBundle(
        context: Context,
        includeUserParams: Boolean,
        fa: FirebaseAnalytics
    ): Bundle {
        val bundle = Bundle()
        val user = userInfo(context)

        // Set en el SDK como user properties
        setUserProperties(fa, user)

        // Si se solicita, también duplicar en el Bundle del evento
        if (includeUserParams) {
            user.forEach { (k, v) -> putAny(bundle, k, v) }
        }
        return bundle
    }

    private fun setUserProperties(fa: FirebaseAnalytics, user: Map<String, Any>) {
        user["userId"]?.toString()?.let { fa.setUserProperty("userId", it) }
        user["kw_edad"]?.toString()?.let { fa.setUserProperty("kw_edad", it) }
        user["kw_sexo"]?.toString()?.let { fa.setUserProperty("kw_sexo", it) }
        // The property is named tipo_lector_up, while the bundle key stays tipo_lector.
        user["tipo_lector"]?.toString()?.let { fa.setUserProperty("tipo_lector_up", it) }
    }

    /**
     * Types that Bundle cannot hold directly are stored as their toString() text.
     */
    private fun putAny(bundle: Bundle, key: String, value: Any) {
        when (value) {
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            else -> bundle.putString(key, value.toString())
        }
    }

    /**
     * Datos del usuario (perfil + preferencias).
     * Si no hay datos disponibles, usa "-2" ("anonimo" para tipo_lector).
     * Claves SIEMPRE como String.
     * Incluye:
     *  - userId
     *  - kw_edad
     *  - kw_sexo
     *  - tipo_lector
     */
    private fun userInfo(context: Context): Map<String, Any> {
        // Always returns all four keys. Missing or blank values become "-2", and tipo_lector
        // becomes "anonimo".
        val map = mutableMapOf<String, Any>()

        val userData = getUserData(context)
        val userInfoData = getUserInfoData(context) ?: UserInfo()

        // ===== userId =====
        val userId = userData?.getId()?.takeIf { it.isNotBlank() } ?: "-2"
        map["userId"] = userId

        // ===== kw_edad =====
        val edad = userInfoData.kw_edad?.takeIf { it.isNotBlank() } ?: "-2"
        map["kw_edad"] = edad

        // ===== kw_sexo =====
        val sexo = userInfoData.kw_sexo?.takeIf { it.isNotBlank() } ?: "-2"
        map["kw_sexo"] = sexo

        // ===== tipo_lector =====
        val tipo = userInfoData.tipo_lector?.takeIf { it.isNotBlank() } ?: "anonimo"
        map["tipo_lector"] = tipo


        return map
    }

    // Preferencias
    private fun getUserInfoData(context: Context): UserInfo? {
        val gson = Gson()
        val json = SharedPreferencesHelper.getStringValue(context, "key_user_info", "")
        // An empty stored string returns null. Malformed JSON makes Gson throw.
        return if (json.isNotEmpty()) gson.fromJson(json, UserInfo::class.java) else null
    }

    // Usuario (id/email/etc.)
    private fun getUserData(context: Context): UserProfile? {
        val gson = Gson()
        val json = SharedPreferencesHelper.getStringValue(context, "key_profile", "")
        return if (json.isNotEmpty()) gson.fromJson(json, UserProfile::class.java) else null
    }


}

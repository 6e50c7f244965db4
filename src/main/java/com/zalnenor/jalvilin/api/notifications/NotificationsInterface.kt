/*
 * Declares the Retrofit GET for the alert list. The caller supplies the full URL and the
 * Authorization value, and fixed platform and version headers are added.
 */
package com.zalnenor.jalvilin.api.notifications

import com.zalnenor.jalvilin.model.Alert
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Url

interface NotificationsInterface {
    @Headers("app-platform: android", "app-version: 7.8")
    @GET
    suspend fun getNotifications(@Url endpoint : String, @Header("Authorization") authorization: String): Response<List<Alert>>
}

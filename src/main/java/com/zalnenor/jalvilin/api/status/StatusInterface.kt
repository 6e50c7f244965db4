package com.zalnenor.jalvilin.api.status

import com.zalnenor.jalvilin.model.Status
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Url

/**
 * Each call carries the platform and app-version headers. Unlike the sections call, it sends no
 * Cache-control header.
 */
interface StatusInterface {
    /**
     * The token is sent as the Authorization value exactly as stored, with nothing added.
     */
    @Headers("app-platform: android", "app-version: 7.8")
    @GET
    suspend fun getStatus(@Url endpoint: String,
                          @Header("Authorization") accessToken: String
    ): Response<Status>
}

/*
 * Declares an authorized PUT that sends a LastAccessRequest body to a per-call URL, with fixed
 * platform and version headers, returning the raw response.
 */
package com.zalnenor.jalvilin.api.lastaccess

import com.zalnenor.jalvilin.api.generic.SuccessfulResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Url

interface LastAccessInterface {

    @Headers("app-platform: android",
        "app-version: 7.8")
    @PUT
    suspend fun putLastAccess(
        @Url endpoint: String,
        @Header("Authorization") accessToken: String,
        @Body body: LastAccessRequest
    ): Response<SuccessfulResponse>
}

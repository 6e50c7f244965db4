/*
 * Retrofit suspend PUT that sends a WallRequest body to a per-call URL with fixed platform and
 * version headers and returns a Wall.
 */
package com.zalnenor.jalvilin.api.wall

import com.zalnenor.jalvilin.model.Wall
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Url

interface WallInterface {

    @PUT
    @Headers("app-platform: android", "app-version: 7.8")
    suspend fun putWall(
        @Url endpoint: String,
        @Body body: WallRequest
    ): Response<Wall>
}

/*
 * Declares a Retrofit GET for offline bookmarks to a full caller-supplied URL, sending fixed
 * platform and version headers plus an optional Authorization header.
 */
package com.zalnenor.jalvilin.api.bookmark.offline

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Url

interface BookmarkOfflineInterface {
    @Headers(
        "app-platform: android",
        "app-version: 7.8"

    )

    @GET
    suspend fun getOfflineBookMarks(@Url endpoint: String,@Header("Authorization") token: String?): Response<BookmarkOfflineResponse>

}

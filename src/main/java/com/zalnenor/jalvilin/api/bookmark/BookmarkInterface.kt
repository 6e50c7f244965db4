/*
 * Declares the bookmark HTTP calls. Each one takes a full URL per request plus an Authorization
 * header value, and all of them send fixed platform and version headers. A bookmark is added
 * through a form field and marked read with a PUT that carries a UrlRequest body. Bookmarks can be
 * listed all at once or split into read and unread, and the bookmark status can be queried.
 * Removal is either all at once or for one bookmark identified by a UrlRequest sent in the body of
 * a DELETE.
 */
package com.zalnenor.jalvilin.api.bookmark

import com.zalnenor.jalvilin.api.generic.UrlRequest
import com.zalnenor.jalvilin.model.Bookmark
import com.zalnenor.jalvilin.model.BookmarkDeleteResponse
import com.zalnenor.jalvilin.model.BookmarkStatus
import com.zalnenor.jalvilin.model.GenericResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface BookmarkInterface {

    @FormUrlEncoded
    @Headers(
        "app-platform: android",
        "app-version: 7.8"
    )
    @POST
    suspend fun postBookmark(
        @Url endpoint: String,
        @Header("Authorization") token: String,
        @Field("url") url: String
    ): Response<GenericResponse>

    @Headers(
        "app-platform: android",
        "app-version: 7.8"
    )
    /**
     * Sends a PUT with the UrlRequest as its body. The Void response means only the status code
     * and headers are of use.
     */
    @PUT
    suspend fun patchAsRead(
        @Url endpoint: String,
        @Header("Authorization") token: String,
        @Body body: UrlRequest
    ): Response<Void>

    @GET
    @Headers(
        "app-platform: android",
        "app-version: 7.8"
    )
    suspend fun getAllBookmarks(
        @Url endpoint: String,
        @Header("Authorization") token: String
    ): Response<List<Bookmark>>

    /**
     * Among these bookmark calls, only this one adds no-cache, so any HTTP cache must revalidate
     * rather than serve a stored status.
     */
    @GET
    @Headers(
        "app-platform: android",
        "app-version: 7.8",
        "Cache-control: no-cache"
    )
    suspend fun getStatus(
        @Url endpoint: String,
        @Header("Authorization") token: String
    ): Response<BookmarkStatus>

    @GET
    @Headers(
        "app-platform: android",
        "app-version: 7.8"
    )
    suspend fun getUnreadBookmarks(
        @Url endpoint: String,
        @Header("Authorization") token: String
    ): Response<List<Bookmark>>

    @GET
    @Headers(
        "app-platform: android",
        "app-version: 7.8"
    )
    suspend fun getReadBookmarks(
        @Url endpoint: String,
        @Header("Authorization") token: String
    ): Response<List<Bookmark>>

    @DELETE
    @Headers(
        "app-platform: android",
        "app-version: 7.8"
    )
    /**
     * Returns Void, so success can be judged only from the status code.
     */
    suspend fun deleteAll(
        @Url endpoint: String,
        @Header("Authorization") token: String
    ): Response<Void>

    @HTTP(method = "DELETE", path = "", hasBody = true)
    @Headers(
        "app-platform: android",
        "app-version: 7.8"
    )
    suspend fun deleteById(
        @Url endpoint: String,
        @Header("Authorization") token: String,
        @Body body: UrlRequest
    ): Response<BookmarkDeleteResponse>
}

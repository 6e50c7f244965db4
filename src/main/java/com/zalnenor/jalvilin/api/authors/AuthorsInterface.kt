/*
 * Declares the Retrofit calls that list, follow and unfollow authors. Each is a suspend function
 * that takes a full request URL and an Authorization header value and returns the raw Response.
 */
package com.zalnenor.jalvilin.api.authors

import com.zalnenor.jalvilin.api.generic.GenericDeleteResponse
import com.zalnenor.jalvilin.model.GenericResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Url

interface AuthorsInterface {

    /**
     * Only the list read sends Cache-control: no-cache; all three send the platform and
     * app-version headers.
     */
    @Headers("Cache-control: no-cache","app-platform: android", "app-version: 7.8")
    @GET
    suspend fun getAuthors(@Url url: String?,
                               @Header("Authorization") authHeader: String): Response<List<AuthorsResponse>>

    @Headers("app-platform: android", "app-version: 7.8")
    @PUT
    suspend fun putAuthors(@Url url: String?,
                               @Header("Authorization") authHeader: String): Response<GenericResponse>

    @Headers("app-platform: android", "app-version: 7.8")
    @DELETE
    suspend fun deleteAuthors(@Url url: String?,
                                  @Header("Authorization") authHeader: String): Response<GenericDeleteResponse>
}

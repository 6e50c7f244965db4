/*
 * Retrofit endpoints for reading, updating and deleting topics, each given a full URL through @Url
 * and an Authorization header. Every call sends the platform and app version headers. Results come
 * wrapped in Response, so callers check the HTTP status themselves instead of getting an
 * exception.
 */
package com.zalnenor.jalvilin.api.topics

import com.zalnenor.jalvilin.api.generic.GenericDeleteResponse
import com.zalnenor.jalvilin.model.GenericResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Url

interface TopicsInterface {

    /**
     * Only the GET asks intermediaries not to serve a cached copy.
     */
    @Headers("Cache-control: no-cache","app-platform: android","app-version: 7.8")
    @GET
    suspend fun getTopics(@Url url: String?,
                                @Header("Authorization") apikey: String?
    ): Response<List<TopicsResponse>>

    @Headers("app-platform: android","app-version: 7.8")
    @PUT
    suspend fun putTopics(@Url url: String?,
                                @Header("Authorization") apikey: String): Response<GenericResponse>

    @Headers("app-platform: android","app-version: 7.8")
    @DELETE
    suspend fun deleteTopics(@Url url: String?,
                          @Header("Authorization") apikey: String): Response<GenericDeleteResponse>
}

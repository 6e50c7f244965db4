/*
 * Retrofit API that posts a metadata request to a full URL given at call time, sending fixed
 * platform and version headers, and returns the raw response.
 */
package com.zalnenor.jalvilin.api.metadata

import com.zalnenor.jalvilin.model.Metadata
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface MetadataInterface {

    @Headers("app-platform: android", "app-version: 7.8")
    @POST
    suspend fun postMetadata(
        @Url endpoint: String,
        @Body metadataRequest: MetadataRequest
    ): Response<Metadata>
}

/*
 * Declares a Retrofit form-encoded POST that sends a user's id, email, name, FCM token and
 * platform with an Authorization header, returning the raw response.
 */
package com.zalnenor.jalvilin.api.fcm

import com.zalnenor.jalvilin.model.GenericResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface FcmInterface {

    @FormUrlEncoded
    @POST
    suspend fun createPost(
        @Url endpoint: String,
        @Field("id") id: String,
        @Field("email") email: String,
        @Field("nombre") name: String,
        @Field("token") token: String,
        @Field("platform") platform: String,
        @Header("Authorization") accessToken: String
    ): Response<GenericResponse>
}

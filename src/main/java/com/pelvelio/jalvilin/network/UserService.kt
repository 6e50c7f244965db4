/*
 * Retrofit call that fetches a user's signwall status as a SubscriptionResponse.
 */
package com.pelvelio.jalvilin.network

import com.pelvelio.jalvilin.network.response.SubscriptionResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface UserService {


    @GET("v3/signwall/status/{uid}?apikey=API_KEY_PLACEHOLDER")
    fun checkSubscription(@Path(value = "uid", encoded = true) tag: String): Call<SubscriptionResponse>
}

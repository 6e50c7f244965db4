/*
 * Retrofit interface for GET v3/params returning NavigationResponse, either without query
 * parameters or with an apikey parameter.
 */
package com.pelvelio.jalvilin.network

import com.pelvelio.jalvilin.network.response.NavigationResponse
import retrofit2.Call
import retrofit2.http.GET

interface NavigationService {
    @GET("v3/params")
    fun getMockNavigation(): Call<NavigationResponse>

    @GET("v3/params?apikey=YOUR_API_KEY")
    fun getNavigation(): Call<NavigationResponse>
}

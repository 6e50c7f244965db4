/*
 * Declares a Retrofit suspend GET that returns the raw Response, so callers can check the status
 * and body.
 */
package com.zalnenor.jalvilin.api.radio

import com.zalnenor.jalvilin.model.RadioItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface RadioItemsInterface {

    @Headers("Cache-control: no-cache", "app-platform: android", "app-version: 7.8")
    @GET
    suspend fun getRadioItems(@Url endpoint:String): Response<List<RadioItem>>

}

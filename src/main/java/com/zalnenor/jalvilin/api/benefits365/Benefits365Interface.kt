/*
 * Declares one Retrofit GET that fetches the benefit list from a full URL given per call, sending
 * fixed no-cache, platform and version headers.
 */
package com.zalnenor.jalvilin.api.benefits365

import com.zalnenor.jalvilin.model.Benefit365Item

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface Benefits365Interface {

    @Headers(
        "Cache-control: no-cache",
        "app-platform: android",
        "app-version: 7.8"
    )
    @GET
    suspend fun getBenefits365(@Url endpoint: String?): Response<List<Benefit365Item>>
}

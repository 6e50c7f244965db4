/*
 * Declares a single GET that returns a Device from a caller-supplied @Url, with platform and
 * version headers but no cache-control header.
 */
package com.zalnenor.jalvilin.api.device

import com.zalnenor.jalvilin.model.Device
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface DeviceInterface {
    @Headers("app-platform: android","app-version: 7.8")
    @GET
    suspend fun getDeviceId(@Url endpoint:String
    ): Response<Device>
}

/*
 * Declares the Retrofit PUT call that uploads a crash report, sending fixed platform and version
 * headers.
 */
package com.zalnenor.jalvilin.api.crashreport

import com.zalnenor.jalvilin.model.GenericResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Url

/*
* Retrofit API List
* */

interface CrashReportInterface {

    @Headers(
        "app-platform: android",
        "app-version: 7.8")
    @PUT
    suspend fun putCrashReport(@Url endpoint: String, @Body body: CrashReportRequest): Response<GenericResponse>
}

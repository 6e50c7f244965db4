/*
 * Declares the unauthenticated Retrofit GET for onboarding content, taking the full URL from the
 * caller.
 */
package com.zalnenor.jalvilin.api.onboarding

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface OnboardingInterface {
    @Headers("app-platform: android", "app-version: 7.8")
    @GET
    suspend fun getOnboarding(@Url endpoint : String): Response<OnboardingResponse>
}

/*
 * Retrofit API that fetches the navigation item list with a GET to sections/items, relative to the
 * base URL, with fixed headers.
 */
package com.zalnenor.jalvilin.api.navigation

import com.zalnenor.jalvilin.model.NavigationItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface NavigationInterface {

    @Headers("app-platform: android", "app-version: 7.8")
    @GET("sections/items")
    suspend fun getNavigationItems(): Response<List<NavigationItem>>
}

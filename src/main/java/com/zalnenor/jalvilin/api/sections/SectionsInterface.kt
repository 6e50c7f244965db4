/*
 * Declares the Retrofit call that fetches the menu item list from a caller-supplied URL, sending
 * no-cache, platform and version headers.
 */
package com.zalnenor.jalvilin.api.sections

import com.zalnenor.jalvilin.model.menu.Item
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface SectionsInterface {

    @Headers("Cache-control: no-cache", "app-platform: android", "app-version: 7.8")
    @GET
    suspend fun getMenu(@Url endpoint: String): Response<List<Item>>
}

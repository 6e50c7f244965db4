/*
 * Declares the Retrofit calls for news content: a detail lookup by id, three calls whose slug is
 * inserted unescaped into a v3 path, and three calls that take a whole URL. Callers pass extra
 * query parameters as a map, usually keyed by the companion constants. Because both paths and maps
 * are marked encoded, their values are sent exactly as given, so callers must escape them first.
 */
package com.pelvelio.jalvilin.network

import com.kroegerama.kaiteki.retrofit.retry.Retry
import com.pelvelio.jalvilin.network.response.LatestResponse
import com.pelvelio.jalvilin.network.response.LayoutsResponse
import com.pelvelio.jalvilin.network.response.NewsDetailResponse
import com.pelvelio.jalvilin.network.response.OpinionResponse
import com.pelvelio.jalvilin.network.response.ViewedResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface NewsService {

    @GET("v3/contents/detail/{id}?apikey=YOUR_API_KEY")
    fun getNewsDetail(
            @Path(value = "id", encoded = true) id: String
    ): Call<NewsDetailResponse>

    /**
     * Retry takes effect only through the RetryCallAdapterFactory that ServiceGenerator registers.
     * The slug sits directly between "layouts" and "container/", so it must carry its own slashes;
     * for example, "/home/" yields v3/layouts/home/container/.
     */
    @Retry(2)
    @GET("v3/layouts{slug}container/")
    fun getContainerItems(
            @Path(value = "slug", encoded = true) slug: String,
            @QueryMap(encoded = true) options: Map<String, String>? = HashMap()
    ): Call<LayoutsResponse>

    @Retry(2)
    @GET("v3/{slug}")
    fun getLayouts(
            @Path(value = "slug", encoded = true) slug: String,
            @QueryMap(encoded = true) options: Map<String, String>? = HashMap()
    ): Call<LayoutsResponse>

    @Retry(2)
    @GET("v3/{slug}")
    fun getLatest(
            @Path(value = "slug", encoded = true) slug: String,
            @QueryMap(encoded = true) options: Map<String, String>? = HashMap()
    ): Call<LatestResponse>

    @GET
    fun getViewed(
            @Url url: String,
            @QueryMap(encoded = true) options: Map<String, String>? = HashMap()
    ): Call<ViewedResponse>

    @GET
    fun getRelatedNotes(
            @Url url: String,
            @QueryMap(encoded = true) options: Map<String, String>? = HashMap()
    ): Call<LayoutsResponse>

    @GET
    fun getOpinion(
            @Url url: String,
            @QueryMap(encoded = true) options: Map<String, String>? = HashMap()
    ): Call<OpinionResponse>

    /**
     * Keys for the options maps above.
     */
    companion object {
        val LIMIT = "limit"
        val OFFSET = "offset"
        val ID = "_id"
        val HASH = "hash"
        val API_KEY = "apikey"
    }
}

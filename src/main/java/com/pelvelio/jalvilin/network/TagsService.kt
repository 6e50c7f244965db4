/*
 * Retrofit declarations for the tag endpoints: listing and searching both parse into
 * TagSimpleResponse, while fetching one tag parses into TagsResponse.
 */
package com.pelvelio.jalvilin.network

import com.pelvelio.jalvilin.network.response.TagSimpleResponse
import com.pelvelio.jalvilin.network.response.TagsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface TagsService {
    @GET("v3/contents/tags/")
    fun getTags(@QueryMap(encoded = true) options: Map<String, String>? = HashMap()): Call<TagSimpleResponse>

    @GET("v3/contents/tags/{tag}")
    fun getTag(@Path(value = "tag", encoded = true) tag: String, @QueryMap(encoded = true) options: Map<String, String>? = HashMap()): Call<TagsResponse>

    @GET("v3/contents/tags/search/{query}?apikey=API_KEY_PLACEHOLDER")
    fun searchTags(@Path("query") query: String): Call<TagSimpleResponse>
}

/*
 * Declares Retrofit suspend GET calls that fetch named custom content lists, section tabs and a
 * daily item. Every call sends headers that ask for no caching and give the platform and app
 * version. Most calls use a fixed relative path that picks the content with a name query, while
 * two take a caller-supplied URL through @Url instead.
 */
package com.zalnenor.jalvilin.api.customcontent

import com.zalnenor.jalvilin.model.CustomContent
import com.zalnenor.jalvilin.model.SectionTab
import com.zalnenor.jalvilin.model.TapaDia
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface CustomContentInterface {
    @Headers("Cache-control: no-cache","app-platform: android","app-version: 7.8")
    @GET("custom/content?name=resumen-ia")
    suspend fun getResumenIA(
    ): Response<List<CustomContent>>
    @Headers("Cache-control: no-cache","app-platform: android","app-version: 7.8")
    @GET("custom/content?name=secciones")
    suspend fun getSections(
    ): Response<List<SectionTab>>
    @Headers("Cache-control: no-cache","app-platform: android","app-version: 7.8")
    @GET("custom/content?name=recetas")
    suspend fun getRecetas(
    ): Response<List<CustomContent>>
    @Headers("Cache-control: no-cache","app-platform: android","app-version: 7.8")
    @GET("custom/content?name=tapa-del-dia")
    suspend fun getTapaDelDia(@Query("indice") indice:Int
    ): Response<TapaDia>
    @Headers("Cache-control: no-cache","app-platform: android","app-version: 7.8")
    @GET
    suspend fun getTapaDia(@Url endpoint:String
    ): Response<TapaDia>
    @Headers("Cache-control: no-cache","app-platform: android","app-version: 7.8")
    @GET
    suspend fun getCustomContent(@Url endpoint:String
    ): Response<List<CustomContent>>
    @Headers("Cache-control: no-cache","app-platform: android","app-version: 7.8")
    @GET("custom/content?name=descubri&appVersion=7.8")
    suspend fun getDescubrirItems(
    ): Response<List<CustomContent>>
}

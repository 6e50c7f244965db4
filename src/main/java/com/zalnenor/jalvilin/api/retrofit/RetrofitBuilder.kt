/*
 * Supplies Retrofit instances with Gson conversion, sharing one OkHttpClient with 30-second
 * connect, read and write timeouts across the first two factories.
 */
package com.zalnenor.jalvilin.api.retrofit

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitBuilder {

    companion object {
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS).build()

        fun initRetrofit(): Retrofit {
            return Retrofit.Builder()
                    .baseUrl("https://api.newsroom.example/api/mobile/v4/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
        }

        /**
         * A trailing slash is appended because Retrofit requires base URLs to end with one.
         */
        fun initRetrofit(endpoint:String): Retrofit {
            return Retrofit.Builder()
                    .baseUrl("$endpoint/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
        }

        /**
         * The later client call replaces the shared client, so requests use only the passed client
         * and its settings.
         */
        fun initRetrofit(endpoint:String,client : OkHttpClient): Retrofit {
            return Retrofit.Builder()
                    .baseUrl("$endpoint/")
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build()
        }

    }
}

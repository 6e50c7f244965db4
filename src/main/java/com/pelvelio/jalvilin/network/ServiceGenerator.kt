/*
 * Holds the app's single Retrofit instance and the OkHttp client it runs on, both built by
 * init(context), which must run before createService. The Gson instance is set up once with the
 * model's custom adapters and is used by the converter. forceNetwork marks a URL so that the next
 * request to exactly that URL bypasses the disk cache once, through ERROR_INTERCEPTOR. That
 * interceptor also logs cache hits and reports every response to AnalyticsManager.
 * createMockService rebuilds the shared instance on a mock base URL, so later createService calls
 * use it too.
 */
package com.pelvelio.jalvilin.network

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.espresso.OkHttp3IdlingResource
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.kroegerama.kaiteki.retrofit.retry.RetryCallAdapterFactory
import com.readystatesoftware.chuck.ChuckInterceptor
import com.pelvelio.jalvilin.BuildConfig
import com.pelvelio.jalvilin.model.Child
import com.pelvelio.jalvilin.model.ContentItem
import com.pelvelio.jalvilin.model.ContentItemText
import com.pelvelio.jalvilin.model.ViewType
import com.pelvelio.jalvilin.model.mam.ViewTypeMaM
import com.pelvelio.jalvilin.model.util.ChildDeserializer
import com.pelvelio.jalvilin.model.util.ContentItemDeserializer
import com.pelvelio.jalvilin.model.util.ContentItemSerializer
import com.pelvelio.jalvilin.model.util.ContentItemTextDeserializer
import com.pelvelio.jalvilin.model.util.IntTypeAdapter
import com.pelvelio.jalvilin.model.util.LongTypeAdapter
import com.pelvelio.jalvilin.model.util.ViewTypeDeserializer
import com.pelvelio.jalvilin.model.util.ViewTypeMaMSerializer
import com.pelvelio.jalvilin.model.util.ViewTypeMamDeserializer
import com.pelvelio.jalvilin.model.util.ViewTypeSerializer
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager
import com.pelvelio.jalvilin.utils.analytics.TestUtils
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

object ServiceGenerator {

    private var retrofit: Retrofit? = null
    private var builder: Retrofit.Builder? = null
    var gson: Gson

    private val httpClient: OkHttpClient.Builder
    private var cache: Cache? = null
    /**
     * URLs waiting to bypass the cache once; forceNetwork and the interceptor both lock on this
     * list.
     */
    private val forceUrls = ArrayList<String>()

    private var BASE_URL = "https://api.news.example/api/mobile/"
    private var CACHE_SIZE: Long = 10L * 1024 * 1024 // 10MB

    private val LOGGING_INTERCEPTOR = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
    /**
     * Rebuilds each request. When its full URL string is in forceUrls, it sets FORCE_NETWORK and
     * removes the entry, so each forceNetwork call affects a single request.
     */
    private val ERROR_INTERCEPTOR = object: Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()

            val requestBuilder = original.newBuilder()
                    .method(original.method(), original.body())

            var request = requestBuilder.build()

            // The check and the removal share one lock, so two concurrent requests cannot both use
            // a single mark.
            synchronized(forceUrls) {
                if (forceUrls.contains(request.url().toString())) {
                    requestBuilder.cacheControl(CacheControl.FORCE_NETWORK)
                    forceUrls.remove(request.url().toString())

                    request = requestBuilder.build()
                }
            }

            val response = chain.proceed(request)

            // networkResponse() is null when the answer came from the cache with no network round
            // trip.
            Log.d("ServiceGenerator", "From cache: ${response.networkResponse() == null} ${request.url()}")
            AnalyticsManager.trackResponse(response)

            return response
        }

    }

    /**
     * Runs on first access to the object, before init(context). Leniency accepts malformed JSON,
     * and dates must match yyyy-MM-dd'T'HH:mm:ss, which has no zone or fraction part.
     */
    init {
        gson = GsonBuilder()
                // registra el deserializador para el contenido
                .registerTypeAdapter(Child::class.java, ChildDeserializer())
                .registerTypeAdapter(ViewType::class.java, ViewTypeDeserializer())
                .registerTypeAdapter(ViewType::class.java, ViewTypeSerializer())
                .registerTypeAdapter(ContentItem::class.java, ContentItemDeserializer())
                .registerTypeAdapter(ContentItem::class.java, ContentItemSerializer())
                .registerTypeAdapter(ContentItemText::class.java, ContentItemTextDeserializer())
                .registerTypeAdapter(Long::class.java, LongTypeAdapter())
                .registerTypeAdapter(Int::class.java, IntTypeAdapter())
                .registerTypeAdapter(ViewTypeMaM::class.java, ViewTypeMamDeserializer())
                .registerTypeAdapter(ViewTypeMaM::class.java, ViewTypeMaMSerializer())
                .setLenient()
                .setExclusionStrategies()
                .setDateFormat("yyyy-MM-dd\'T\'HH:mm:ss")
                .create()

        BASE_URL = "https://api.news.example/api/mobile/"

        // Cache de 10MB
        CACHE_SIZE = (10 * 1024 * 1024).toLong()

        // Iniciamos el cliente OkHttp
        httpClient = OkHttpClient.Builder()
    }

    /**
     * Each call adds the cache and, if request logging is enabled, another ChuckInterceptor to the
     * same builder. Only the logging and error interceptors are guarded against duplicates by
     * contains checks.
     */
    fun init(context: Context) {
        // 10 MiB, 10,485,760 bytes, kept under cacheDir/jalvilin.
        val cacheDir = File(context.cacheDir, "jalvilin")

        cache = Cache(cacheDir, CACHE_SIZE)
        httpClient.cache(cache)

        if (BuildConfig.requestLogsEnabled) {
            httpClient.addInterceptor(ChuckInterceptor(context))
        }

        // modifica base_url dinamicamente
        builder = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(RetryCallAdapterFactory)
                .addConverterFactory(GsonConverterFactory.create(gson))

        // Application interceptors run in the order they are added, so the logger sees a request
        // before ERROR_INTERCEPTOR applies FORCE_NETWORK.
        if (!httpClient.interceptors().contains(LOGGING_INTERCEPTOR) && BuildConfig.DEBUG) {
            httpClient.addInterceptor(LOGGING_INTERCEPTOR)
        }

        if (!httpClient.interceptors().contains(ERROR_INTERCEPTOR)) {
            httpClient.addInterceptor(ERROR_INTERCEPTOR)
        }

        // build() copies the configuration, so later changes to httpClient do not reach this
        // client. The idling resource lets Espresso tests wait until the client has no calls in
        // flight.
        val client = httpClient.build()

        // Escucha de die de restrofit. Usado para tests
        TestUtils.httpResource = OkHttp3IdlingResource.create("OkHttp", client)
        builder?.client(client)

        // construye la instancia de retrofit con la variable URL
        retrofit = builder?.build()
    }

    /**
     * Deletes every cached response; does nothing if init has not run, since cache is then null.
     */
    fun clearCache() {
        cache?.evictAll()
    }

    /**
     * Matching is against the whole URL string, query included, so only a request with an
     * identical url().toString() is forced.
     */
    fun forceNetwork(url: String) {
        synchronized(forceUrls) {
            forceUrls.add(url)
        }
    }

    // crea los services utilizando retrofit
    fun <S> createService(serviceClass: Class<S>): S {
        // Throws NullPointerException if init(context) has not run.
        return retrofit!!.create(serviceClass)
    }

    /**
     * Also throws if init has not run. Both builder and the shared retrofit keep the mock URL
     * afterwards.
     */
    fun <S> createMockService(serviceClass: Class<S>): S {
        // set apiary mock as BASE URL
        builder!!.baseUrl("https://mock.news.example/")

        // build retrofit
        retrofit = builder!!.build()

        // create service with retrofit
        return retrofit!!.create(serviceClass)
    }

}

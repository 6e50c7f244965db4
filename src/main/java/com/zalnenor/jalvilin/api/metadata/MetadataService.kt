/*
 * Fetches metadata for the held url from an endpoint read from the Firebase config, and reports
 * the outcome to the presenter. Each getMetadata call builds a short-timeout client and a Retrofit
 * API, posts on the IO dispatcher, then switches to Main to hand the response to the presenter.
 * Exceptions thrown by the request itself go to the exception handler, which also posts to Main
 * and sends timeouts and other failures to separate callbacks.
 */
package com.zalnenor.jalvilin.api.metadata

import com.zalnenor.jalvilin.api.retrofit.RetrofitBuilder
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.model.Config
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.HttpException

class MetadataService(
    var url: String,
    var presenter: MetadataPresenter
) {
    /**
     * Lazy, so the config is read once, on first use; if it is null then, every later getMetadata
     * call also returns without doing anything.
     */
    private val firebaseConfig: Config? by lazy { FirebaseDataManager.getInstance().config }

    private val coroutineExceptionHandler by lazy {
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                CoroutineScope(Dispatchers.Main).launch {
                    // Only java.util.concurrent.TimeoutException counts as a timeout; every other
                    // exception goes to onErrorGetMetadata.
                    if (exception is TimeoutException) {
                        presenter.onTimeOutMetadata()
                    } else {
                        presenter.onErrorGetMetadata(exception)
                    }
                }
            }
        }
    }

    fun getMetadata() {
        if (firebaseConfig == null) return
        // 10.0.2.2 is the emulator's alias for the host machine
        val endpoint = firebaseConfig!!.endpoint.getMetadata.replace("localhost", "10.0.2.2")

        // A new client with 3-second connect, read and write limits is built on each call.
        val client = OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .build()

        // The same endpoint string is both the Retrofit base URL and the @Url of the post.
        val metadataInterface = RetrofitBuilder.initRetrofit(endpoint, client).create(MetadataInterface::class.java)
        val metadataRequest = MetadataRequest(url)
        // The handler is in this scope's context, so an exception from postMetadata reaches it
        // instead of the code below.
        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            val response = metadataInterface.postMetadata(endpoint, metadataRequest)
            withContext(Dispatchers.Main) {
                try {
                    // A 2xx with a null body and a non-2xx status both go to onErrorGetMetadata;
                    // for example, a 404 gives "Error: 404".
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            presenter.onSuccessGetMetadata(response.body()!!)
                        } else {
                            presenter.onErrorGetMetadata(Throwable("Body is null"))
                        }
                    } else {
                        presenter.onErrorGetMetadata(Throwable("Error: ${response.code()}"))
                    }
                } catch (e: HttpException) {
                    presenter.onErrorApi(TAG, Throwable("Exception ${e.message}"))
                } catch (e: Throwable) {
                    presenter.onErrorApi(TAG, e)
                }
            }
        }
    }

    companion object {
        const val TAG = "API_Metadata"
    }
}

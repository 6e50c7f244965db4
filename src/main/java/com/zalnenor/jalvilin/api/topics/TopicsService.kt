/*
 * Fetches, updates and deletes topics over HTTP, and reports each outcome to a presenter. Each
 * start method follows the same path: read its endpoint from the lazily loaded config, rewrite
 * "localhost" for the emulator, build a fresh Retrofit client, then run the request in a coroutine
 * on the IO dispatcher. The response is checked on the main thread. A non-null body goes to the
 * matching presenter success callback, while a failed status, null body or thrown error goes to
 * onErrorApi with TAG. The access token is shared by all three calls and is read once, at
 * construction.
 */
package com.zalnenor.jalvilin.api.topics

import android.content.Context

import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.model.Config

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TopicsService(var context: Context, var presenter: TopicsPresenter, private val key: String) {

    companion object {
        const val TAG = "API_Topics"
    }

    /**
     * Read only when the service is created, so a token saved later is not used unless this var is
     * reassigned.
     */
    var accessToken = SharedPreferencesHelper.getAccessToken(context)
    /**
     * Kotlin's lazy caches a null result too, so if the config is null on first use, every start
     * method of this instance keeps returning early.
     */
    private val firebaseConfig: Config? by lazy { FirebaseDataManager.getInstance().config }
    /**
     * Catches what the request throws on the IO dispatcher, outside the try blocks below, and
     * passes it to the presenter on the main thread.
     */
    private val coroutineExceptionHandler by lazy {
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // The failing coroutine ran on the IO dispatcher, so a new Main scope is launched
                // to reach the presenter on the main thread, as the normal path does.
                CoroutineScope(Dispatchers.Main).launch {
                    presenter.onErrorApi(TAG, exception)
                }
            }
        }
    }

    fun startGetTopics() {
        // Returning here makes no presenter callback, so a caller waiting for a result gets
        // nothing.
        if(firebaseConfig == null) {
            return
        }
        var url = firebaseConfig!!.endpoint.getTopics
        // 10.0.2.2 is the emulator's alias for the host machine's loopback
        if (url.contains("localhost")) {
            url = url.replace("localhost", "10.0.2.2")
        }

        val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(url + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val topicsInterface = retrofit.create<TopicsInterface>(TopicsInterface::class.java)

        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            // This call sits outside the try below, so a network failure thrown here skips those
            // catch blocks and reaches coroutineExceptionHandler instead.
            val response = topicsInterface.getTopics(url, accessToken)

            withContext(Dispatchers.Main) {
                // By this point the response has already arrived. This try mainly catches
                // exceptions thrown by the presenter callbacks themselves, which the last catch
                // then reports through onErrorApi.
                try {
                    if (response.isSuccessful) {
                        val topics = response.body()
                        if (topics != null) {
                            presenter.onSuccessGetTopics(topics)
                        } else {
                            presenter.onErrorApi(TAG, Throwable("Body is null"))
                        }
                    } else {
                        // A non-2xx status such as 404 is reported as a Throwable with the message
                        // "Error: 404", and the error body is not read.
                        presenter.onErrorApi(TAG, Throwable("Error: ${response.code()}"))
                    }
                } catch (e: HttpException) {
                    presenter.onErrorApi(TAG, Throwable("Exception ${e.message}"))
                } catch (e: Throwable) {
                    presenter.onErrorApi(TAG, e)
                }
            }
        }
    }

    fun startPutTopics() {
        if(firebaseConfig == null) {
            return
        }
        var url = firebaseConfig!!.endpoint.putTopics
        if (url.contains("localhost")) {
            url = url.replace("localhost", "10.0.2.2")
        }
        // The {key} placeholder is filled with the constructor's key. If the configured URL has no
        // placeholder, the URL is left as it is and the key is not sent.
        url = url.replace("{key}", key)

        val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(url + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val topicsInterface = retrofit.create<TopicsInterface>(TopicsInterface::class.java)

        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            // As in startGetTopics, a network failure here goes to coroutineExceptionHandler and
            // not to the catch blocks below.
            val response = topicsInterface.putTopics(url, accessToken)

            withContext(Dispatchers.Main) {
                try {
                    if (response.isSuccessful) {
                        val topicsResponse = response.body()
                        if (topicsResponse != null) {
                            presenter.onSuccessPutTopics(topicsResponse)
                        } else {
                            presenter.onErrorApi(TAG, Throwable("Body is null"))
                        }
                    } else {
                        presenter.onErrorApi(TAG, Throwable("Error: ${response.code()}"))
                    }
                } catch (e: HttpException) {
                    presenter.onErrorApi(TAG,  Throwable("Exception ${e.message}"))
                } catch (e: Throwable) {
                    presenter.onErrorApi(TAG, e)
                }
            }
        }
    }

    fun startDeleteTopics() {
        if(firebaseConfig == null) {
            return
        }
        var url = firebaseConfig!!.endpoint.deleteTopics
        if (url.contains("localhost")) {
            url = url.replace("localhost", "10.0.2.2")
        }
        // This is the same placeholder substitution as in startPutTopics, done after the localhost
        // rewrite.
        url = url.replace("{key}", key)

        val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(url + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        val topicsInterface = retrofit.create<TopicsInterface>(TopicsInterface::class.java)

        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            val response = topicsInterface.deleteTopics(url, accessToken)

            withContext(Dispatchers.Main) {
                try {
                    if (response.isSuccessful) {
                        val topicsResponse = response.body()
                        if (topicsResponse != null) {
                            // A successful delete still needs a non-null body. An empty success
                            // body, which is common for deletes, is reported as "Body is null".
                            presenter.onSuccessDeleteTopics(topicsResponse)
                        } else {
                            presenter.onErrorApi(TAG, Throwable("Body is null"))
                        }
                    } else {
                        presenter.onErrorApi(TAG, Throwable("Error: ${response.code()}"))
                    }
                } catch (e: HttpException) {
                    presenter.onErrorApi(TAG, Throwable("Exception ${e.message}"))
                } catch (e: Throwable) {
                    presenter.onErrorApi(TAG, e)
                }
            }
        }
    }
}

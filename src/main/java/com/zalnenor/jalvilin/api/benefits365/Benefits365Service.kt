/*
 * Fetches the benefit list and reports the outcome to the presenter on the main thread. The
 * endpoint template comes from the lazily read remote config. Its placeholder is filled in, and
 * the part before the content path becomes the Retrofit base URL. The request runs in an IO
 * coroutine and response handling switches to Main. Any exception that escapes the coroutine is
 * routed through a handler that calls onErrorApi on Main.
 */
package com.zalnenor.jalvilin.api.benefits365

import com.zalnenor.jalvilin.api.retrofit.RetrofitBuilder
import com.zalnenor.jalvilin.firebase.FirebaseDataManager

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException

class Benefits365Service(var presenter: Benefits365Presenter) {

    companion object {
        const val TAG = "API_Benefits365"
    }

    private val firebaseConfig by lazy {
        FirebaseDataManager.getInstance().config
    }

    fun getBenefits365() {
        // When the config is null, the method returns without calling any presenter callback, so
        // the caller gets no result at all.
        val firebaseEndpoint = (firebaseConfig ?: return).endpoint.getCustomContent
        // A template ending in custom/content/{name} becomes one ending in
        // custom/content/beneficios-365.
        val endpoint = firebaseEndpoint.replace("{name}", "beneficios-365")
        // The base URL is the part of the endpoint before the "custom/content" path
        val baseUrl = endpoint.substringBefore("custom/content")

        // substringBefore returns the whole endpoint when custom/content is absent, so the base
        // URL then equals the full endpoint.
        val benefits365Interface =
            RetrofitBuilder.initRetrofit(baseUrl).create(Benefits365Interface::class.java)

        val exceptionHandler = object : CoroutineExceptionHandler,
            AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // The handler can be invoked off the main thread, so the callback is relaunched on
                // Main.
                CoroutineScope(Dispatchers.Main).launch {
                    presenter.onErrorApi(TAG, exception)
                }
            }
        }

        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // A failure thrown by this call happens outside the try below, so it reaches the
            // exception handler rather than the catch blocks.
            val network = benefits365Interface.getBenefits365(endpoint)
            withContext(Dispatchers.Main) {
                try {
                    // A 2xx response with no body is still reported as an error, "Body is null". A
                    // non-2xx response is reported with its status code, for example "Error: 404".
                    if (network.isSuccessful) {
                        network.body()?.let {
                            presenter.onSuccessGetBenefits365(it)
                        } ?: presenter.onErrorGetBenefits365(TAG, Throwable("Body is null"))
                    } else {
                        presenter.onErrorGetBenefits365(
                            TAG,
                            Throwable("Error: ${network.code()}")
                        )
                    }
                } catch (e: HttpException) {
                    presenter.onErrorApi(TAG, Throwable("Exception ${e.message}"))
                } catch (throwable: Throwable) {
                    presenter.onErrorApi(TAG, throwable)
                }
            }
        }

    }
}

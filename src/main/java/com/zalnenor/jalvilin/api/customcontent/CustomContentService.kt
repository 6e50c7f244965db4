/*
 * Fetches custom content for a named section, and an indexed "tapa-del-dia" entry, from a URL
 * template in the Firebase config, then reports the outcome to the presenter. Each call fills the
 * template, takes the Retrofit base URL from it, runs the request on the IO dispatcher and
 * switches to Main to deliver a success or error callback. If the config has not loaded yet, a
 * call does nothing and no callback fires.
 */
package com.zalnenor.jalvilin.api.customcontent

import com.zalnenor.jalvilin.api.retrofit.RetrofitBuilder
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.model.Config
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class CustomContentService constructor(val presenter: CustomContentPresenter) {

    companion object {
        const val TAG = "API_SectionContent"
    }

    /**
     * Cached on first access. If the config is replaced later, this keeps the old instance, while
     * the null checks below read the current one.
     */
    private val firebaseConfig: Config? by lazy {
        FirebaseDataManager.getInstance()
            .config
    }

    fun getCustomContent(section: String) {
        if (FirebaseDataManager.getInstance()
                .config == null
        ) {return}
        // The template's "{name}" placeholder is replaced by the section. The full URL is passed
        // to the interface, so the base URL only has to satisfy Retrofit.
        val url = firebaseConfig!!.endpoint.getCustomContent.replace("{name}", section)
        // The base URL is everything before "custom/content". If that text is missing,
        // substringBefore returns the whole URL.
        val endpoint = url.substringBefore("custom/content")
        val api = RetrofitBuilder.initRetrofit(endpoint).create(CustomContentInterface::class.java)

        // This catches exceptions thrown by the request itself, such as network failures, because
        // they happen outside the try block below.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            presenter.onErrorApi(TAG, throwable)
        }
        CoroutineScope(Dispatchers.IO+exceptionHandler).launch {
            val response = api.getCustomContent(url)
            withContext(Dispatchers.Main) {
                // The try only covers delivery on Main, including any exception thrown by a
                // presenter callback.
                try {
                    if(response.isSuccessful) {
                        if(response.body() != null) {
                            presenter.onSuccessGetCustomContent(response.body()!!)
                        } else {
                            presenter.onErrorGetCustomContent(TAG, Throwable("Body is null"))
                        }
                    } else {
                        // A non-2xx status becomes a message with its code, for example "Error:
                        // 404".
                        presenter.onErrorGetCustomContent(TAG, Throwable("Error: ${response.code()}"))
                    }
                } catch(httpException: HttpException) {
                    presenter.onErrorApi(TAG, Throwable("Exception ${httpException.message}"))
                } catch(throwable: Throwable) {
                    presenter.onErrorApi(TAG, throwable)
                }
            }
        }
    }

    fun getTapaDia(index: Int) {
        if (FirebaseDataManager.getInstance().config == null) {
            return
        }
        val url =
            firebaseConfig!!.endpoint.getCustomContent.replace("{name}", "tapa-del-dia")
        val endpoint = url.substringBefore("custom/content")
        // This appends the index as an extra query parameter, so index 3 adds "&indice=3" to the
        // filled template.
        val url2 = "$url&indice=$index"
        val api = RetrofitBuilder.initRetrofit(endpoint).create(CustomContentInterface::class.java)

        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            presenter.onErrorApi(TAG, throwable)
        }
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = api.getTapaDia(url2)
            withContext(Dispatchers.Main) {
                try {
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            presenter.onSuccessGetTapaDia(response.body()!!)
                        } else {
                            // Errors for this request go to the same error callback as
                            // getCustomContent.
                            presenter.onErrorGetCustomContent(TAG, Throwable("Body is null"))
                        }
                    } else {
                        presenter.onErrorGetCustomContent(TAG, Throwable("Error: ${response.code()}"))
                    }
                } catch (httpException: HttpException) {
                    presenter.onErrorApi(TAG, Throwable("Exception ${httpException.message}"))
                } catch (throwable: Throwable) {
                    presenter.onErrorApi(TAG, throwable)
                }
            }
        }
    }
}

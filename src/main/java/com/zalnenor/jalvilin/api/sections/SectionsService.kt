/*
 * Loads the menu sections from a URL in the remote config and reports them to a SectionsPresenter.
 * getSections splits that URL into a base and a path and builds a Retrofit client for the base. It
 * runs the request on the IO dispatcher, then calls the presenter on Main: items on success,
 * onErrorGetSections for an empty body or a bad status, and onErrorApi for exceptions.
 */
package com.zalnenor.jalvilin.api.sections

import com.zalnenor.jalvilin.api.retrofit.RetrofitBuilder
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class SectionsService(val presenter: SectionsPresenter) {

    /**
     * Read on first use and then kept, including a null result, so with no config every
     * getSections call returns without notifying the presenter.
     */
    private val firebaseConfig by lazy { FirebaseDataManager.getInstance().config }

    fun getSections() {
        val config = firebaseConfig ?: return

        // Split the configured URL into the Retrofit base URL and the relative path
        var endpoint = config.endpoint.getCustomContent.replace("{name}", "secciones")
        // For X/custom/content/{name} this gives mainUrl X/ and leaves endpoint as
        // custom/content/secciones; if the marker is absent, mainUrl is the whole URL and endpoint
        // becomes empty.
        val mainUrl = endpoint.substringBefore("custom/content")
        endpoint = endpoint.substringAfter(mainUrl)

        // initRetrofit adds the base's final slash again.
        val sectionsInterface = RetrofitBuilder.initRetrofit(mainUrl.removeSuffix("/"))
            .create(SectionsInterface::class.java)

        // Receives exceptions the try below cannot see, such as one thrown by getMenu itself, and
        // hands them to onErrorApi.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
            presenter.onErrorApi(TAG, exception)
        }

        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            val response = sectionsInterface.getMenu(endpoint)
            withContext(Dispatchers.Main) {
                try {
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            presenter.onSuccessGetSections(response.body()!!)
                        } else {
                            presenter.onErrorGetSections(TAG, Throwable("Body is null"))
                        }
                    } else {
                        presenter.onErrorGetSections(TAG, Throwable("Error: ${response.code()}"))
                    }
                } catch (e: HttpException) {
                    presenter.onErrorApi(TAG, Throwable("Exception ${e.message}"))
                } catch (throwable: Throwable) {
                    presenter.onErrorApi(TAG, throwable)
                }
            }
        }
    }

    companion object {
        const val TAG = "API_Sections"
    }
}

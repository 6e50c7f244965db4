/*
 * Fetches the radio item list from a URL built from remote configuration and reports the outcome
 * to the presenter passed to the constructor. Each call builds a new Retrofit instance, runs the
 * request on the IO dispatcher and switches to Main before calling any presenter method.
 */
package com.zalnenor.jalvilin.api.radio

import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RadioItemsService(val presenter: RadioItemsPresenter) {

    companion object{
        const val TAG = "API_RadioItems"
    }

    fun getRadioItems() {
        // Without loaded configuration the call returns without calling the presenter at all.
        if(
                FirebaseDataManager.getInstance().config == null
        ) return

        // The full URL is passed through @Url, which overrides the base URL; if "custom/content"
        // is absent, substringBefore returns the whole string.
        val endpointSections = FirebaseDataManager.getInstance().config!!.endpoint.getCustomContent
                .replace("{name}","radio")
        // The base URL is everything before the "custom/content" path segment
        val baseUrl = endpointSections.substringBefore("custom/content")
        val retrofit = Retrofit.Builder()
                .baseUrl("$baseUrl/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        val radioItemsService : RadioItemsInterface = retrofit.create(RadioItemsInterface::class.java)
        // Catches exceptions that escape the launched coroutine, such as a network failure in the
        // request, which runs outside the try block below.
        val handler = CoroutineExceptionHandler { _, exception ->
            presenter.onErrorApi(TAG,exception)
        }
        CoroutineScope(Dispatchers.IO + handler).launch {
            val response = radioItemsService.getRadioItems(endpointSections)

            withContext(Dispatchers.Main) {
                try {
                    if (response.isSuccessful) {
                        if(response.body() != null)
                            presenter.onSuccessGetRadioItems(response.body()!!)
                        else
                            presenter.onErrorGetRadioItems(TAG, Throwable("Body is null"))
                    } else {
                        // A non-2xx status is reported with its code, for example "Error: 404".
                        presenter.onErrorGetRadioItems(TAG, Throwable("Error: ${response.code()}"))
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

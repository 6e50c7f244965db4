/*
 * Fetches the Status for the current id and reports it to a StatusPresenter. startGetStatus fills
 * the placeholders in the config URL and sends the request with the stored access token on the IO
 * dispatcher. It then calls the presenter on Main: the body on success, onErrorGetStatus with a
 * string resource for an empty body or a bad status, and onErrorApi for exceptions.
 */
package com.zalnenor.jalvilin.api.status

import android.content.Context
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.api.retrofit.RetrofitBuilder
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.helpers.StatusHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class StatusService(val context: Context, val presenter: StatusPresenter) {

    /**
     * Read once when the service is built, so a token saved later is not sent by this instance.
     */
    private var accessToken = SharedPreferencesHelper.getAccessToken(context)
    private val firebaseConfig by lazy { FirebaseDataManager.getInstance().config }
    /**
     * Created on first use; receives exceptions the try cannot see, such as one thrown by
     * getStatus itself.
     */
    private val coroutineExceptionHandler by lazy {
        CoroutineExceptionHandler { _, exception ->
            presenter.onErrorApi(TAG, exception)
        }
    }

    fun startGetStatus() {
        val config = firebaseConfig ?: return
        // 10.0.2.2 is the host machine as seen from the Android emulator
        val url = config.endpoint.getStatus
            .replace("localhost", "10.0.2.2")
            .replace("{id}", StatusHelper.getId(context))
        // The full URL is the base here and is passed again as @Url below; in Retrofit an absolute
        // @Url replaces the base.
        val statusInterface: StatusInterface = RetrofitBuilder.initRetrofit(url)
            .create(StatusInterface::class.java)
        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            val response = statusInterface.getStatus(url, accessToken)
            withContext(Dispatchers.Main) {
                try {
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            presenter.onSuccessGetStatus(response.body()!!)
                        } else {
                            presenter.onErrorGetStatus(
                                TAG,
                                Throwable(context.resources.getString(R.string.body_is_null))
                            )
                        }
                    } else {
                        // Unlike the sections service, this message does not include the HTTP
                        // status code.
                        presenter.onErrorGetStatus(
                            TAG,
                            Throwable(context.resources.getString(R.string.response_unsuccessful))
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

    companion object {
        const val TAG = "API_Status"
    }
}

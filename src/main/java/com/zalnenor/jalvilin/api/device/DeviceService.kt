/*
 * Fetches a Device from a URL held in the Firebase-loaded config and reports the outcome to a
 * DevicePresenter. startGetDeviceId reads the config and builds a Retrofit client for that URL. It
 * runs the request on the IO dispatcher, then switches to Main to deliver success or error
 * callbacks. Exceptions raised before that switch go to the coroutine exception handler, which
 * forwards them to onErrorApi.
 */
package com.zalnenor.jalvilin.api.device

import android.content.Context
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.api.retrofit.RetrofitBuilder
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.model.Config
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class DeviceService(val context: Context, val presenter:DevicePresenter) {
    companion object {
        const val TAG = "API_Device"
    }
    /**
     * Lazy caches whatever the first read returns, including null, so a null config makes every
     * later call on this instance return early.
     */
    private val firebaseConfig: Config? by lazy {
        FirebaseDataManager.getInstance().config
    }
    private val coroutineExceptionHandler: CoroutineExceptionHandler by lazy {
        // Installed on the launch context, it catches failures of getDeviceId on IO, such as
        // network errors, which the try block on Main never sees.
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                presenter.onErrorApi(TAG,exception)
            }
        }
    }

    fun startGetDeviceId(){
        if(firebaseConfig==null) return
        // "localhost" is rewritten to the emulator's host loopback address
        val url = firebaseConfig!!.endpoint.getDeviceId.replace("localhost","10.0.2.2")
        // The same URL serves as the client's input and as the @Url argument, so the request
        // targets exactly that address.
        val destinationService = RetrofitBuilder.initRetrofit(url).create(DeviceInterface::class.java)
        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            val response = destinationService.getDeviceId(url)
            withContext(Dispatchers.Main) {
                try {
                    // A non-2xx status reports response_unsuccessful, while a 2xx status with a
                    // null body reports body_is_null.
                    if (response.isSuccessful) {
                        if(response.body()!=null){
                            presenter.onSuccessGetDeviceId(response.body()!!)
                        }else{
                            presenter.onErrorGetDeviceId(
                                TAG,
                                Throwable(context.resources.getString(R.string.body_is_null))
                            )
                        }

                    } else {
                        presenter.onErrorGetDeviceId(
                            TAG,
                            Throwable(context.resources.getString(R.string.response_unsuccessful))
                        )
                    }
                } catch (e: HttpException) {
                    // An HttpException's message gets an "Exception " prefix; any other Throwable
                    // is passed on unchanged.
                    presenter.onErrorApi(TAG, Throwable("Exception ${e.message}"))
                } catch (e: Throwable) {
                    presenter.onErrorApi(TAG, e)
                }
            }
        }

    }

}

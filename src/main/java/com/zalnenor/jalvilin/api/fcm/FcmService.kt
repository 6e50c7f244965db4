/*
 * Sends a device's FCM registration token to a backend endpoint taken from the Firebase-held
 * configuration. startPost resolves the URL, builds a Retrofit client for it and launches a
 * fire-and-forget coroutine on the IO dispatcher. The outcome is only logged, on the main thread.
 * Failures thrown by the network call reach the shared exception handler, which logs them instead
 * of crashing.
 */
package com.zalnenor.jalvilin.api.fcm

import android.content.Context
import android.util.Log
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

class FcmService(val context: Context) {

    companion object {
        const val TAG = "API_Fcm"
    }

    /**
     * Read once per service instance on first use; a null result is cached too, so startPost stays
     * a no-op for this instance.
     */
    private val firebaseConfig: Config? by lazy {
        FirebaseDataManager.getInstance().config
    }

    private val coroutineExceptionHandler: CoroutineExceptionHandler by lazy {
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.e(TAG, exception.message, exception)
            }
        }
    }

    fun startPost(id: String, email: String, name: String, fcmToken: String, accessToken: String) {

        // Without configuration there is no endpoint, so the call silently does nothing.
        firebaseConfig ?: return

        // The emulator reaches the host machine's localhost through 10.0.2.2
        val urlEndpoint = firebaseConfig!!.endpoint.postFcm.replace("localhost", "10.0.2.2")

        val fcmInterface = RetrofitBuilder.initRetrofit(urlEndpoint).create(FcmInterface::class.java)

        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {

            // Exceptions thrown here, such as I/O failures, skip the try block below and go to
            // coroutineExceptionHandler.
            val response = fcmInterface.createPost(
                urlEndpoint,
                id,
                email,
                name,
                fcmToken,
                "ANDROID",
                accessToken
            )

            withContext(Dispatchers.Main) {
                try {
                    if (response.isSuccessful) {
                        Log.i(TAG, "Token FCM enviado al backend")
                    } else {
                        Log.e(TAG, "Token FCM enviado al backend con error")
                    }

                } catch (e: HttpException) {
                    e.localizedMessage?.let { Log.e(TAG, it) }
                } catch (e: Throwable) {
                    e.localizedMessage?.let { Log.e(TAG, it) }
                }
            }
        }
    }
}

/*
 * Reports the user's last access to a backend endpoint taken from the Firebase-held configuration.
 * startPut resolves the URL, creates a Retrofit client and launches a fire-and-forget PUT on the
 * IO dispatcher with the stored access token. Only failures are logged, on the main thread. A
 * per-call exception handler logs errors thrown by the request itself, while error responses are
 * read and parsed before logging.
 */
package com.zalnenor.jalvilin.api.lastaccess

import android.content.Context
import android.util.Log
import com.zalnenor.jalvilin.api.retrofit.RetrofitBuilder
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.model.Config
import com.zalnenor.jalvilin.utils.ErrorUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.io.readText
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class LastAccessService(var context: Context) {

    companion object  {
        const val TAG = "API_LastAccess"
    }

    /**
     * Read once at construction, so a token saved later is not picked up by this instance.
     */
    internal val accessToken = SharedPreferencesHelper.getAccessToken(context)

    private val firebaseConfig: Config? by lazy {
        FirebaseDataManager.getInstance().config
    }

    fun startPut(lastAccessRequest: LastAccessRequest) {
        // A missing configuration means no endpoint, so the update is skipped.
        firebaseConfig ?: return

        // The emulator reaches the host machine's localhost through 10.0.2.2
        val lastAccessUrl = firebaseConfig!!.endpoint.putLastAccess.replace("localhost", "10.0.2.2")

        val retrofit = RetrofitBuilder.initRetrofit(lastAccessUrl)

        val coroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.e(TAG, exception.message, exception)
            }
        }

        val lastAccessInterface = retrofit.create(LastAccessInterface::class.java)

        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            val response = lastAccessInterface.putLastAccess(
                lastAccessUrl,
                accessToken,
                lastAccessRequest
            )

            withContext(Dispatchers.Main) {
                try {
                    // For a non-2xx status, the error body text is read in full and passed through
                    // ErrorUtils before logging.
                    if (!response.isSuccessful) {
                        // A null error body throws IllegalStateException here, which lands in the
                        // Throwable catch.
                        val body = checkNotNull(response.errorBody())
                        val errorMessage = body.charStream().readText()
                        val parsedError = ErrorUtils.parseErrorBody(errorMessage)

                        Log.e(TAG, parsedError, Throwable(parsedError))
                    }
                } catch (e: HttpException) {
                    Log.e(TAG, "HttpException", Throwable("Exception ${e.message}"))
                } catch (t: Throwable) {
                    Log.e(TAG, "Error", t)
                }
            }
        }
    }
}

/*
 * Runs the get, put and delete requests for authors against URLs taken from the Firebase config
 * and reports each result to the presenter. Each start method reads its URL from the config,
 * rewrites it, builds a Retrofit client for it, then launches a coroutine on the IO dispatcher
 * that sends the stored access token. It switches to the main thread to pass the body or an error
 * to the presenter. Failures during the network call go to the shared exception handler, which
 * uses the same presenter error callback.
 */
package com.zalnenor.jalvilin.api.authors

import android.content.Context
import com.zalnenor.jalvilin.api.generic.GenericDeleteResponse
import com.zalnenor.jalvilin.api.retrofit.RetrofitBuilder
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.model.Config
import com.zalnenor.jalvilin.model.GenericResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

class AuthorsService(
    var context: Context,
    var presenter: AuthorsPresenter,
    private val key: String
) {

    companion object{
        const val TAG = "API_Authors"
    }

    /**
     * Read once when the service is built, so a token saved to preferences later is only used if
     * this var is reassigned.
     */
    var accessToken: String = SharedPreferencesHelper.getAccessToken(context)

    /**
     * Resolved on the first start call. Lazy caches a null result too, so if the config is missing
     * then, every later start call also returns early.
     */
    private val firebaseConfig: Config? by lazy {
        FirebaseDataManager.getInstance().config
    }

    /**
     * The try blocks below only wrap the main-thread part, so an exception thrown by the Retrofit
     * call on IO ends up here instead.
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler by lazy {
        object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                presenter.onErrorApi(TAG, exception)
            }
        }
    }

    fun startGetAuthors(){

        // Returns without any presenter callback, so the caller gets no success or error.
        if (firebaseConfig == null){
            return
        }

        // 10.0.2.2 is the emulator's alias for the host machine's localhost
        val endpoint : String = firebaseConfig!!.endpoint.getAuthors.replace("localhost", "10.0.2.2")

        // The full endpoint serves as the base URL here and is also passed as the request argument
        // below.
        val retrofit: AuthorsInterface = RetrofitBuilder
            .initRetrofit(endpoint)
            .create(AuthorsInterface::class.java)

        // Each call builds its own scope, so requests run independently of one another.
        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {

            val authToken: String = accessToken
            val response: Response<List<AuthorsResponse>> = retrofit.getAuthors(endpoint, authToken)

            // Presenter callbacks are made on the main thread.
            withContext(Dispatchers.Main) {
                try {

                    if (response.isSuccessful) {

                        if (response.body() != null) {

                            presenter.onSuccessGetAuthors(response.body()!!)

                        } else {

                            presenter.onErrorApi(TAG, Throwable("Body is null"))

                        }

                    } else {

                        // A non-2xx status such as 404 is reported as "Error: 404".
                        presenter.onErrorApi(TAG, Throwable("Error: " + response.code()))

                    }

                } catch (e: HttpException) {
                    // An HttpException keeps only its message, while any other throwable below
                    // reaches the presenter unchanged.
                    presenter.onErrorApi(TAG, Throwable("Exception ${e.message}"))
                } catch (t: Throwable) {
                    presenter.onErrorApi(TAG, t)
                }
            }
        }
    }

    fun startPutAuthors(){

        if (firebaseConfig == null){
            return
        }

        val endpoint : String = firebaseConfig!!.endpoint.putAuthors.replace("localhost", "10.0.2.2").replace("{key}", key)

        val retrofit: AuthorsInterface = RetrofitBuilder
            .initRetrofit(endpoint)
            .create(AuthorsInterface::class.java)

        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {

            val authToken: String = accessToken
            val response: Response<GenericResponse> = retrofit.putAuthors(endpoint, authToken)

            withContext(Dispatchers.Main) {
                try {

                    if (response.isSuccessful) {

                        if (response.body() != null) {

                            presenter.onSuccessPutAuthors(response.body()!!)

                        } else {

                            presenter.onErrorApi(TAG, Throwable("Body is null"))

                        }

                    } else {

                        presenter.onErrorApi(TAG, Throwable("Error: " + response.code()))

                    }

                } catch (e: HttpException) {
                    presenter.onErrorApi(TAG, Throwable("Exception ${e.message}"))
                } catch (t: Throwable) {
                    presenter.onErrorApi(TAG, t)
                }
            }
        }
    }

    fun startDeleteAuthors(){

        if (firebaseConfig == null){
            return
        }

        // Built the same way as the put URL, but from the delete entry of the config.
        val endpoint : String = firebaseConfig!!.endpoint.deleteAuthors.replace("localhost", "10.0.2.2").replace("{key}", key)

        val retrofit: AuthorsInterface = RetrofitBuilder
            .initRetrofit(endpoint)
            .create(AuthorsInterface::class.java)

        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {

            val authToken: String = accessToken
            val response: Response<GenericDeleteResponse> = retrofit.deleteAuthors(endpoint, authToken)

            withContext(Dispatchers.Main) {
                try {

                    if (response.isSuccessful) {

                        if (response.body() != null) {

                            presenter.onSuccessDeleteAuthors(response.body()!!)

                        } else {

                            presenter.onErrorApi(TAG, Throwable("Body is null"))

                        }

                    } else {

                        presenter.onErrorApi(TAG, Throwable("Error: " + response.code()))

                    }

                } catch (e: HttpException) {
                    presenter.onErrorApi(TAG, Throwable("Exception ${e.message}"))
                } catch (t: Throwable) {
                    presenter.onErrorApi(TAG, t)
                }
            }
        }
    }

}

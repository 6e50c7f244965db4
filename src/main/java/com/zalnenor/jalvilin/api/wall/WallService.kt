/*
 * Sends the given url as a WallRequest body in a PUT and reports the outcome to a WallPresenter.
 * The endpoint template comes lazily from the Firebase config, with localhost rewritten for the
 * emulator and {id} filled from StatusHelper. The same string serves as both the Retrofit base URL
 * and the request URL. The request runs on the IO dispatcher and response handling switches to
 * Main. Exceptions thrown by the request itself reach the presenter through the coroutine
 * exception handler, not through the try block.
 */
package com.zalnenor.jalvilin.api.wall

import android.content.Context
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.api.retrofit.RetrofitBuilder
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.helpers.StatusHelper
import com.zalnenor.jalvilin.model.Config
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class WallService (
    val context: Context,
    val presenter: WallPresenter
) {

    private var accessToken = SharedPreferencesHelper.getAccessToken(context)

    private val firebaseConfig: Config? by lazy { FirebaseDataManager.getInstance().config }

    fun startPutWall (url: String) {
        val wallUrl = firebaseConfig?.endpoint?.putWall
            ?.replace("localhost", "10.0.2.2") // 10.0.2.2 is the emulator's alias for the host machine
            ?.replace("{id}", StatusHelper.getId(context))
            ?: return
        val retrofit = RetrofitBuilder.initRetrofit(wallUrl).create(WallInterface::class.java)
        val requestWall = WallRequest(url)
        // A throw from putWall happens outside the try below, so coroutineExceptionHandler reports
        // it through onErrorApi, not on the Main dispatcher.
        CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
            val response = retrofit.putWall(
                wallUrl,
                requestWall
            )
            withContext(Dispatchers.Main){
                try {
                    if (response.isSuccessful){
                        if (response.body() != null){
                            presenter.onSuccessPutWall(response.body()!!)
                        } else {
                            presenter.onErrorPutWall(TAG, Throwable(context.resources.getString(R.string.body_is_null)))
                        }
                    } else {
                        presenter.onErrorPutWall(TAG, Throwable(context.resources.getString(R.string.response_unsuccessful)))
                    }
                } catch (e: HttpException) {
                    presenter.onErrorApi(TAG, Throwable("Exception ${e.message}"))
                } catch (t: Throwable) {
                    presenter.onErrorApi(TAG, t)
                }
            }
        }
    }

    /**
     * Forwards any exception the launched coroutine does not catch to presenter.onErrorApi, tagged
     * with this service's TAG.
     */
    private val coroutineExceptionHandler by lazy {
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                presenter.onErrorApi(TAG, exception)
            }
        }
    }

    companion object {
        const val TAG = "API_Wall"
    }

}

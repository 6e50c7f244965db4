/*
 * Fetches the alert list from the endpoint in the Firebase config and hands the result to a
 * presenter. startGetNotifications reads the config and the stored access token, builds a Retrofit
 * client, and runs the request in a new IO coroutine. The response is then checked on the main
 * thread, so the callbacks from those checks run there. Exceptions thrown by the request call
 * itself reach the presenter through a coroutine exception handler, not through the try block.
 */
package com.zalnenor.jalvilin.api.notifications

import android.content.Context
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.model.Alert
import com.zalnenor.jalvilin.model.Config
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NotificationsService(var context: Context, var presenter: NotificationsPresenter) {

    companion object {
        const val TAG = "API_Notifications"
    }

    /**
     * Kotlin's lazy caches a null result as well, so if the config is missing on first use it
     * stays null for the lifetime of this instance.
     */
    private val firebaseConfig: Config? by lazy {
        FirebaseDataManager.getInstance().config
    }

    /**
     * Read once at construction, so a token stored later is not seen by this instance. The value
     * is sent unchanged as the Authorization header.
     */
    var accessToken : String = SharedPreferencesHelper.getAccessToken(context)

    fun startGetNotifications() {

        // With no config the call returns silently, and the presenter gets no callback.
        if(firebaseConfig==null)
            return

        val config = firebaseConfig!!
        var endpoint = config.endpoint.getNotifications

        // 10.0.2.2 reaches the host machine from the Android emulator
        endpoint = endpoint.replace("localhost", "10.0.2.2")

        val retrofit = Retrofit.Builder()
                .baseUrl("$endpoint/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        // Catches anything thrown in the launched coroutine outside the try below, such as a
        // network failure in getNotifications, and reports it with this class's tag.
        val customExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                presenter.onErrorApi(TAG,exception)
            }
        }

        val requestInterface: NotificationsInterface
        requestInterface = retrofit.create(NotificationsInterface::class.java)
        val mainScope = CoroutineScope(Dispatchers.IO+customExceptionHandler)
        mainScope.launch {
            // Runs on IO and sits outside the try, so its exceptions go to customExceptionHandler.
            val res: Response<List<Alert>> = requestInterface.getNotifications(endpoint, accessToken)
            withContext(Dispatchers.Main) {
                try {
                    // A 2xx response with a body goes to onSuccessGetNotifications. A 2xx with a
                    // null body goes to onErrorApi, and so does any other code; for example, 401
                    // gives "Error: 401".
                    if (res.isSuccessful) {
                        if(res.body()!=null)
                            presenter.onSuccessGetNotifications(res.body()!!)
                        else
                            presenter.onErrorApi(TAG, Throwable("Body is null"))
                    }
                    else
                        presenter.onErrorApi(TAG, Throwable("Error: "+res.code()))
                } catch (e: HttpException) {
                    presenter.onErrorApi(TAG,Throwable("Exception "+e.message))
                }
                catch (e: Throwable) {
                    presenter.onErrorApi(TAG,e)
                }

            }
        }

    }

}

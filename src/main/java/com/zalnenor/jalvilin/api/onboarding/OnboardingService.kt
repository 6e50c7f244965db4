/*
 * Fetches onboarding content from the endpoint in the Firebase config and passes it to a
 * presenter. startGetOnboarding fills in the URL template, builds a Retrofit client, runs the
 * request in a new IO coroutine, and then checks the response on the main thread. Unlike the
 * notifications flow, it sends no token. It also splits failures: bad responses go to
 * onErrorGetOnboarding, and thrown exceptions go to onErrorApi.
 */
package com.zalnenor.jalvilin.api.onboarding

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
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class OnboardingService(var presenter: OnboardingPresenter) {

    companion object {
        const val TAG = "API_Onboarding"
    }

    /**
     * lazy keeps a null result too, so a config that is missing at first use stays missing for
     * this instance.
     */
    private val firebaseConfig: Config? by lazy {
        FirebaseDataManager.getInstance().config
    }


    fun startGetOnboarding() {

        // No config means no request and no callback.
        if(firebaseConfig==null)
            return

        val config = firebaseConfig!!
        var endpoint = config.endpoint.getOnboarding
        // 10.0.2.2 reaches the host machine from the Android emulator
        endpoint = endpoint.replace("localhost", "10.0.2.2")
        // Fills the template with the same version sent in the app-version header; for example,
        // .../onboarding/{appVersion} becomes .../onboarding/7.8.
        endpoint = endpoint.replace("{appVersion}","7.8")

        // Retrofit requires a base URL that ends in '/'. The full endpoint passed as @Url is what
        // is actually requested.
        val retrofit = Retrofit.Builder()
                .baseUrl("$endpoint/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        // Reports exceptions that escape the try below, such as a failed getOnboarding call,
        // through onErrorApi.
        val customExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                presenter.onErrorApi(TAG,exception)
            }
        }

        val requestInterface: OnboardingInterface
        requestInterface = retrofit.create(OnboardingInterface::class.java)
        val mainScope = CoroutineScope(Dispatchers.IO+customExceptionHandler)
        mainScope.launch {
            val res: Response<OnboardingResponse> = requestInterface.getOnboarding(endpoint)
            withContext(Dispatchers.Main) {
                try {
                    // A 2xx response with a body succeeds. A null body, or a non-2xx code such as
                    // 404 ("Error: 404"), goes to onErrorGetOnboarding.
                    if(res.isSuccessful) {
                        if(res.body()!=null)
                            presenter.onSuccessGetOnboarding(res.body()!!)
                        else
                            presenter.onErrorGetOnboarding(TAG, Throwable("Body is null"))
                    }
                    else
                        presenter.onErrorGetOnboarding(TAG, Throwable("Error: "+res.code()))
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

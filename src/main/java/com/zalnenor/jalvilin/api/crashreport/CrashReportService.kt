/*
 * Sends a crash report to a configured endpoint on a background coroutine and reports back through
 * the presenter. The request runs on the IO dispatcher, then result handling switches to the main
 * thread; exceptions thrown by the call itself reach the scope's handler and go to onErrorApi,
 * while failures in reading the response are only logged.
 */
package com.zalnenor.jalvilin.api.crashreport

import android.content.Context
import android.util.Log
import com.zalnenor.jalvilin.api.retrofit.RetrofitBuilder
import com.zalnenor.jalvilin.utils.ErrorUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import kotlin.io.readText

class CrashReportService(val context: Context, val presenter: CrashReportPresenter, val endpoint: String) {

    companion object {
        const val TAG = "API_CrashReport"
    }

    // handler error async request
    private val coroutineExceptionHandler by lazy {
        CoroutineExceptionHandler { _, throwable ->
            presenter.onErrorApi(
                TAG,
                throwable
            )
        }
    }


    fun startPutCrashReport(crashReport: CrashReportRequest) {
        if (endpoint.isNotEmpty()) {
            // Rewrites localhost to the address the Android emulator uses for its host machine, so
            // a local server is reachable.
            val url = endpoint.replace("localhost", "10.0.2.2")
            val cri = RetrofitBuilder.initRetrofit(url).create(
                CrashReportInterface::class.java
            )
            CoroutineScope(Dispatchers.IO + coroutineExceptionHandler).launch {
                // The same url serves as both Retrofit's base and the @Url target.
                val response = cri.putCrashReport(url, crashReport)
                withContext(Dispatchers.Main) {
                    try {
                        if (response.isSuccessful) {
                            // A successful response with an empty body notifies nobody.
                            response.body()?.let { presenter.onSuccessPutReport(it) }
                        } else {
                            // A missing error body throws here and falls to the generic catch.
                            val error = ErrorUtils.parseErrorBody(response.errorBody()!!.charStream().readText())
                            Log.e(TAG, error, Throwable(error))
                        }
                    } catch (e: HttpException) {
                        Log.e(TAG, "HttpException", Throwable("Exception ${e.message}"))
                    } catch (e: Throwable) {
                        Log.e(TAG, "Error", e)
                    }
                }
            }
        }
        else{
            presenter.onErrorApi(TAG, Throwable("Crash Report endpoint is empty"))
        }
    }
}

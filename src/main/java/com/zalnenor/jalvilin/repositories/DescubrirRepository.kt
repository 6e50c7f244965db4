/*
 * Fetches the Descubrir content list on the IO dispatcher and wraps the outcome in a Result
 * instead of throwing. Timeouts, unknown hosts and other exceptions become failures with fixed
 * messages.
 */
package com.zalnenor.jalvilin.repositories

import com.zalnenor.jalvilin.api.customcontent.CustomContentInterface
import com.zalnenor.jalvilin.model.CustomContent

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DescubrirRepository(val customContentApi: CustomContentInterface) {

    suspend fun getItems(): Result<List<CustomContent>> {
        return withContext(Dispatchers.IO) {
            try {
                val r = customContentApi.getDescubrirItems()
                if (r.isSuccessful) {
                    val t = r.body()!!
                    Result.success(t)
                } else {
                    // A non-2xx response fails with the raw error body as the message, null when
                    // there is no error body.
                    Result.failure(Throwable(r.errorBody()?.string()))
                }
            } catch (e: SocketTimeoutException) {
                e.printStackTrace()
                Result.failure(Exception("Network request timed out. Please try again."))
            } catch (e: UnknownHostException) {
                e.printStackTrace()
                Result.failure(Exception("No internet connection. Check your network settings."))
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure(Exception("An unexpected network error occurred."))
            }
        }
    }
}

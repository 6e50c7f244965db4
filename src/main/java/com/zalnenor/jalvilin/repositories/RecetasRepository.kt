/*
 * Fetches the recetas list from customContentApi on the IO dispatcher and returns a Result holding
 * the body on success, the error body text on an unsuccessful response, or a fixed message for
 * each kind of exception.
 */
package com.zalnenor.jalvilin.repositories

import com.zalnenor.jalvilin.api.customcontent.CustomContentInterface
import com.zalnenor.jalvilin.model.CustomContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class RecetasRepository(val customContentApi: CustomContentInterface) {

    suspend fun getRecetas(): Result<List<CustomContent>> =
        withContext(Dispatchers.IO) {

            return@withContext try {
                val response = customContentApi.getRecetas()
                if (response.isSuccessful) {

                    // A successful response with a null body makes !! throw, and the last catch
                    // turns that into the generic unexpected-error failure.
                    Result.success(response.body()!!)
                } else {
                    Result.failure(Throwable(response.errorBody()?.string()))
                }
            } catch (e: SocketTimeoutException) {
                // Timeout and unknown host are matched before the general Exception handler, so
                // each keeps its own message.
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

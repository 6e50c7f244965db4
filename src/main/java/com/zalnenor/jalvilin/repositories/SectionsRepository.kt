/*
 * Fetches the section tabs on the IO dispatcher and answers with a Result instead of throwing: a
 * successful response gives its body, an unsuccessful one its error text, and caught exceptions
 * become fixed user-facing messages.
 */
package com.zalnenor.jalvilin.repositories

import com.zalnenor.jalvilin.api.customcontent.CustomContentInterface
import com.zalnenor.jalvilin.model.SectionTab
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SectionsRepository(val customContentApi: CustomContentInterface) {

	suspend fun getSections(): Result<List<SectionTab>> {
		return withContext(Dispatchers.IO) {
			try {
				val response = customContentApi.getSections()
				if (response.isSuccessful) {
					// A null body makes the !! throw, and the generic Exception catch below turns
					// that into the unexpected-error failure.
					Result.success(response.body()!!)
				} else {
					Result.failure(Throwable(response.errorBody()?.string()))
				}
			} catch (e: SocketTimeoutException) {
				e.printStackTrace()
				Result.failure(Exception("Network request timed out. Please try again."))
			} catch (e: UnknownHostException) {
				e.printStackTrace()
				Result.failure(Exception("No internet connection. Check your network settings."))
			} catch (e: Exception) {
				// Catch any other exception raised by the request
				e.printStackTrace()
				Result.failure(Exception("An unexpected network error occurred."))
			}
		}
	}
}

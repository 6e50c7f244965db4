/*
 * Holds only a lazily built coroutine exception handler, which rethrows any exception it is given,
 * and the tag for this API; it makes no request itself.
 */
package com.zalnenor.jalvilin.api.navigation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class NavigationService() {

    private val coroutineExceptionHandler by lazy {
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                throw exception
            }
        }
    }

    companion object {
        const val TAG = "API_Navigation"
    }
}

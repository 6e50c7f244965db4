/*
 * Throwable that carries a network request error message.
 */
package com.pelvelio.jalvilin.utils.analytics

class NetworkRequestThrowable(message: String) : Throwable(message)

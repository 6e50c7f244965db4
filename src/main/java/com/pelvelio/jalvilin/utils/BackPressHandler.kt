package com.pelvelio.jalvilin.utils

/**
 * Interface implemented by any class that wants to intercept the back press event.
 */
interface BackPressHandler {
    /**
     * Returns whether the back press may go on; false means it is intercepted.
     */
    fun isBackPressAllowed(): Boolean
}

/*
 * Holds Espresso idling resources shared by tests: a counting resource for email login and an
 * assignable resource for HTTP work.
 */
package com.pelvelio.jalvilin.utils.analytics

import androidx.test.espresso.IdlingResource
import androidx.test.espresso.idling.CountingIdlingResource

class TestUtils {

    companion object {

        /**
         * There is one instance shared by all callers, so every increment and decrement acts on
         * the same counter.
         */
        private val loginWithEmail: CountingIdlingResource = CountingIdlingResource("login-email")

        /**
         * This must be assigned before its first read; otherwise Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var httpResource: IdlingResource

        fun getLoginWithEmail(): CountingIdlingResource {
            return loginWithEmail
        }

        // Login counting is only active in the staging flavor
        fun incrementLogin() {
            if ("production" != "staging") {
                return
            }
            getLoginWithEmail().increment()
        }

        fun decrementLogin() {
            if ("production" != "staging") {
                return
            }
            getLoginWithEmail().decrement()
        }
    }
}

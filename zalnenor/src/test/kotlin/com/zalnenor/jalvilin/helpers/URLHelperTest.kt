/*
 * Checks that URLHelper.rewrite appends its marker parameter once and that unwrite removes it from
 * any position in the query. The parameter comes from the FirebaseDataManager singleton's config,
 * so each test sets that config first.
 */
package com.zalnenor.jalvilin.helpers

import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.model.Config
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class URLHelperTest {

    @After
    fun forgetConfig() {
        // Clearing the shared singleton's config keeps one test's parameter from leaking into the
        // next.
        FirebaseDataManager.getInstance().config = null
    }

    @Test
    fun rewriteAddsTheAppParameterOnceAndUnwriteTakesItOut() {
        FirebaseDataManager.getInstance().config = null
        assertEquals("https://a.example/x?app=true", URLHelper.rewrite("https://a.example/x"))
        assertEquals("https://a.example/x?y=1&app=true", URLHelper.rewrite("https://a.example/x?y=1"))
        assertEquals("https://a.example/x?app=true", URLHelper.rewrite("https://a.example/x?app=true"))

        assertEquals("https://a.example/x", URLHelper.unwrite("https://a.example/x?app=true"))
        assertEquals("https://a.example/x?y=1", URLHelper.unwrite("https://a.example/x?y=1&app=true"))
        // Removing the first parameter must move y=1 up behind the question mark.
        assertEquals("https://a.example/x?y=1", URLHelper.unwrite("https://a.example/x?app=true&y=1"))
        assertEquals("https://a.example/x?y=1", URLHelper.unwrite("https://a.example/x?y=1"))
    }

    @Test
    fun theConfiguredParameterTakesThePlaceOfTheDefault() {
        FirebaseDataManager.getInstance().config = Config(mobileUrlParam = "origen=app")

        // With a configured parameter, app=true is just another query item, so origen=app is
        // appended after it.
        assertEquals("https://a.example/x?app=true&origen=app", URLHelper.rewrite("https://a.example/x?app=true"))
        assertEquals("https://a.example/x", URLHelper.unwrite(URLHelper.rewrite("https://a.example/x")))
    }
}

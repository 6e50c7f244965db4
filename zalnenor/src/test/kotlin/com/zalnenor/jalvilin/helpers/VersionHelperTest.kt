/*
 * Checks VersionHelper.checkVersion against the app version that the test runner's context
 * reports, using minimums at, above and below that version.
 */
package com.zalnenor.jalvilin.helpers

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.zalnenor.jalvilin.AppTestRunner

@RunWith(AppTestRunner::class)
class VersionHelperTest {

    @Test
    fun installedVersionIsComparedWithTheMinimum() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        assertTrue(VersionHelper.checkVersion("7.8", context))
        assertFalse(VersionHelper.checkVersion("7.9", context))
        // 7.10 must fail like 7.9, so version parts compare as numbers, not as text.
        assertFalse(VersionHelper.checkVersion("7.10", context))
        assertTrue(VersionHelper.checkVersion("7.7.9", context))
    }
}

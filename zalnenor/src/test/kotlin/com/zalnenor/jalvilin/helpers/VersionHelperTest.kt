package com.zalnenor.jalvilin.helpers

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// CustomApplication needs the Facebook SDK, which on a device starts from its own content provider;
// Robolectric starts no content providers, so the plain Application hosts this test.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VersionHelperTest {

    @Test
    fun installedVersionIsComparedWithTheMinimum() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        assertTrue(VersionHelper.checkVersion("7.8", context))
        assertFalse(VersionHelper.checkVersion("7.9", context))
    }
}

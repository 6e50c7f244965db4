package com.zalnenor.jalvilin

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class LauncherActivityTest {

    @Test
    fun theManifestsLauncherIsCreatedWithItsLayout() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals("com.zalnenor.jalvilin.activities.MainActivity", intent.component!!.className)

        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, intent).create().get()
        assertNotNull(activity.findViewById(R.id.mainFragmentContainer))
    }
}

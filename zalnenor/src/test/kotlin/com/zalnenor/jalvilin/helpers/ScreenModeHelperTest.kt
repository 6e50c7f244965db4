/*
 * Checks the automatic screen mode at the hours either side of its two switch points (6/7 and
 * 20/21). The test sets the wall-clock hour through the default time zone, and restoreZone puts
 * the zone back after each test.
 */
package com.zalnenor.jalvilin.helpers

import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import com.zalnenor.jalvilin.AppTestRunner
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ScreenModeHelperTest {
    private val zone = TimeZone.getDefault()

    companion object {
        /** Puts the device's clock in a time zone where it is now that hour. */
        fun atLocalHour(hour: Int) {
            // Loops in case the hour rolls over between reading UTC and checking the local hour.
            do {
                // Example: wanting 6 while UTC reads 20 gives floorMod(6 - 20 + 12, 24) - 12 = 22
                // - 12 = 10, so UTC+10 reads 6; offsets stay within -12..11.
                val offset = Math.floorMod(hour - LocalDateTime.now(ZoneOffset.UTC).hour + 12, 24) - 12
                TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)))
            } while (LocalDateTime.now().hour != hour)
        }
    }

    @After
    fun restoreZone() {
        TimeZone.setDefault(zone)
    }

    @Test
    fun automaticIsLightFromSevenInTheMorningToNineAtNight() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        for ((hour, mode) in listOf(
            6 to AppCompatDelegate.MODE_NIGHT_YES,
            7 to AppCompatDelegate.MODE_NIGHT_NO,
            20 to AppCompatDelegate.MODE_NIGHT_NO,
            21 to AppCompatDelegate.MODE_NIGHT_YES
        )) {
            atLocalHour(hour)
            ScreenModeHelper.applyScreenModeAutomatic(context)
            assertEquals("at $hour h", mode, AppCompatDelegate.getDefaultNightMode())
        }
    }
}

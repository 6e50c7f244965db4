/*
 * Onboarding shows until the key ONBOARDING_7.8 exists in preferences; the stored value itself is
 * never read.
 */
package com.zalnenor.jalvilin.helpers

import android.content.Context

object OnboardingHelper {
    fun shouldShow(context: Context): Boolean {
        return !SharedPreferencesHelper.containsKey(context,"ONBOARDING_7.8")
    }

    fun disableOnboardingForCurrentVersion(context: Context) {
        SharedPreferencesHelper.applyValue(context,"ONBOARDING_7.8", "7.8")
    }
}

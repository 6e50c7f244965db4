package com.zalnenor.jalvilin

import android.animation.ValueAnimator
import javax.inject.Named
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox.TestEnvironmentSpec
import org.robolectric.internal.ShadowProvider
import org.robolectric.manifest.AndroidManifest
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration

/**
 * Starts the app as Android does: the content providers of the manifest (Firebase's and Facebook's
 * init providers, the app's crash handler) are created before Application.onCreate. Robolectric
 * leaves that step out unless its test environment is told to take it.
 *
 * Animations are off, as on a device set up for UI tests (animator duration scale 0). Robolectric
 * moves the clock a frame on for each frame that an animator asks for, within the same idle of the
 * main looper, so a running animator (an indeterminate spinner's runs 2.7 s) made one idle, in a
 * wait or in an activity's start, run seconds of the app's time at once: the restarted app's
 * snackbar came and went inside its start, and the radio's spinners ran the player's clock ahead
 * of its stream, which arrives in real time. With the scale at 0 an animator ends at its first
 * frame; each frame still moves the clock 15 ms, so a burst of frames (a view animation, list
 * updates) carries it on by a few hundred ms at most.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(
    testClass,
    defaultInjector().bind(TestEnvironmentSpec::class.java, TestEnvironmentSpec(ProvidersFirst::class.java)).build()
)

class ProvidersFirst(
    @Named("runtimeSdk") runtimeSdk: Sdk,
    @Named("compileSdk") compileSdk: Sdk,
    shadowProviders: Array<ShadowProvider>,
    plugins: Array<TestEnvironmentLifecyclePlugin>
) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, plugins) {
    init {
        setInstallContentProviders(true)
    }

    override fun setUpApplicationState(tmpDirName: String, config: Configuration, appManifest: AndroidManifest) {
        // Robolectric sets the scale back to 1 after each test.
        ValueAnimator.setDurationScale(0f)
        super.setUpApplicationState(tmpDirName, config, appManifest)
    }
}

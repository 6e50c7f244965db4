/*
 * Drives UserViewModel through the shared PreferencesHelper counters and Account sign-in. The
 * chosen wall comes back through getLoginMessage's callback, and Launcher waits until each
 * asynchronous result arrives. The state lives in shared objects, so each test sets its own
 * limits, and Account.leave() runs after each test.
 */
package com.pelvelio.jalvilin.viewmodel

import com.pelvelio.jalvilin.AppTestRunner
import com.pelvelio.jalvilin.Launcher
import com.pelvelio.jalvilin.StandIns
import com.pelvelio.jalvilin.account.Account
import com.pelvelio.jalvilin.utils.PreferencesHelper
import com.pelvelio.jalvilin.viewmodel.UserViewModel.SubscriptionCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The rules behind the walls that PaywallTest's screens don't reach: no wall below the counts nor
 * for a subscriber, and the end of the grace time, which a second subscribe tap doesn't renew.
 */
@RunWith(AppTestRunner::class)
class UserViewModelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun onDevice() = Launcher.retrofitAsOnDevice()
    }

    @get:Rule
    val standIns = StandIns()

    /**
     * Runs after each test, whether it passed or failed, so no test ends without Account.leave().
     */
    @After
    fun leave() = Account.leave()

    @Test
    fun belowTheCountsAndForASubscriberThereIsNoWall() {
        PreferencesHelper.maxArticlesLoginWall = 2
        PreferencesHelper.maxArticlesPaywall = 4
        read(1)
        assertEquals(SubscriptionCase.NONE, wall())

        // Past the login wall's count, below the paywall's.
        signIn("lector@jalvilin.example", "Lector2024")
        // This makes 1 + 2 reads counted against limits of 2 and 4.
        read(2)
        assertEquals(SubscriptionCase.NONE, wall())

        // Past the paywall's count.
        Account.signOut()
        signIn("suscriptor@jalvilin.example", "Suscriptor2024")
        read(1)
        assertEquals(SubscriptionCase.NONE, wall())
    }

    @Test
    fun theGraceTimeEndsAndASecondSubscribeTapDoesNotRenewIt() {
        PreferencesHelper.graceTime = 300
        UserViewModel.attemptToApplyGraceTime()

        // Moves the recorded start back by the whole 300 given to graceTime, so the window has run
        // out.
        PreferencesHelper.graceTimeStart -= 300
        assertFalse(UserViewModel.isInGraceTime)
        // With the flag cleared, the checks after the next attempt show that the attempt neither
        // opened a new window nor set the flag again.
        UserViewModel.graceTimeApplied = false
        UserViewModel.attemptToApplyGraceTime()
        assertFalse(UserViewModel.isInGraceTime)
        assertFalse(UserViewModel.graceTimeApplied)
    }

    private fun read(articles: Int) = repeat(articles) { PreferencesHelper.incrementReadCount() }

    private fun wall(): SubscriptionCase? {
        var case: SubscriptionCase? = null
        // The callback sets case, and waitUntil holds the test until it has, so the result doesn't
        // depend on when the callback runs.
        UserViewModel.getLoginMessage { case = it }
        Launcher.waitUntil { case != null }
        return case
    }

    private fun signIn(email: String, password: String) {
        UserViewModel.login(email, password)
        // Waits until the live user's email is the one just signed in, so the later steps run with
        // that user in place.
        Launcher.waitUntil { UserViewModel.userLiveData.value?.email == email }
    }
}

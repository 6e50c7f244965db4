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
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The rules behind the walls: which wall the read count puts up for whom, and the grace time
 * that the first subscribe tap gives.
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

    @After
    fun leave() = Account.leave()

    @Test
    fun theWallDependsOnTheReadCountTheSignInAndTheSubscription() {
        PreferencesHelper.maxArticlesLoginWall = 2
        PreferencesHelper.maxArticlesPaywall = 4
        read(1)
        assertEquals(SubscriptionCase.NONE, wall())
        read(1)
        assertEquals(SubscriptionCase.LOGIN, wall())

        signIn("lector@jalvilin.example", "Lector2024")
        assertEquals(SubscriptionCase.NONE, wall())
        read(2)
        assertEquals(SubscriptionCase.SUSCRIPTION, wall())

        Account.signOut()
        signIn("suscriptor@jalvilin.example", "Suscriptor2024")
        assertEquals(SubscriptionCase.NONE, wall())
    }

    @Test
    fun theFirstSubscribeTapAloneGivesTheGraceTime() {
        PreferencesHelper.graceTime = 300
        assertFalse(UserViewModel.isInGraceTime)

        UserViewModel.attemptToApplyGraceTime()
        assertTrue(UserViewModel.isInGraceTime)
        assertTrue(UserViewModel.graceTimeApplied)

        PreferencesHelper.graceTimeStart -= 300
        assertFalse(UserViewModel.isInGraceTime)
        UserViewModel.graceTimeApplied = false
        UserViewModel.attemptToApplyGraceTime()
        assertFalse(UserViewModel.isInGraceTime)
        assertFalse(UserViewModel.graceTimeApplied)
    }

    private fun read(articles: Int) = repeat(articles) { PreferencesHelper.incrementReadCount() }

    private fun wall(): SubscriptionCase? {
        var case: SubscriptionCase? = null
        UserViewModel.getLoginMessage { case = it }
        Launcher.waitUntil { case != null }
        return case
    }

    private fun signIn(email: String, password: String) {
        UserViewModel.login(email, password)
        Launcher.waitUntil { UserViewModel.userLiveData.value?.email == email }
    }
}

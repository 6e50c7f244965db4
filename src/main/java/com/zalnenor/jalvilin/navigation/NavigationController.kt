/*
 * Process-wide singleton that starts activities and mirrors them in a stack of activity classes.
 * navigateTo pushes the target's class before starting it, goBack pops an entry and finishes the
 * given activity, and navigateToNewStack and resetToMain empty the stack. Every method taking a
 * Context casts it to Activity, and only the class of goToActivity is used.
 */
package com.zalnenor.jalvilin.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zalnenor.jalvilin.activities.MainActivity

import java.util.Stack

class NavigationController private constructor() {

    private val navStack: Stack<Class<*>> = Stack()

    private fun pushDestinationToNavStack(activityClass: Class<*>) = navStack.push(activityClass)

    private fun popDestinationFromNavStack(): Boolean {
        return if (!navStack.isEmpty()) {
            navStack.pop()
            true
        } else {
            false
        }
    }

    fun clearNavStack() {
        if (!navStack.isEmpty()) navStack.clear()
    }

    fun getPeekDestinationFromNavStack(): Class<*>? {
        return if (!navStack.isEmpty()) navStack.peek() else null
    }

    private fun getFirstDestination(): Class<*> {
        return MainActivity::class.java
    }

    @JvmOverloads
    fun navigateTo(currentActivityContext: Context, goToActivity: Activity) {
        pushDestinationToNavStack(goToActivity.javaClass)
        (currentActivityContext as Activity).startActivity(
            Intent(
                currentActivityContext,
                goToActivity.javaClass
            )
        )
    }

    @JvmOverloads
    fun navigateTo(currentActivityContext: Context, goToActivity: Activity, bundle: Bundle) {
        pushDestinationToNavStack(goToActivity.javaClass)
        (currentActivityContext as Activity).startActivity(
            Intent(
                currentActivityContext,
                goToActivity.javaClass
            ).putExtras(bundle)
        )
    }

    @JvmOverloads
    fun navigateToNewStack(currentActivity: Context, goTo: Activity, bundle: Bundle) {
        (currentActivity as Activity).startActivity(
            Intent(
                currentActivity,
                goTo.javaClass
            )
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtras(bundle)
        )
        // The stack is cleared after the start, and the new class is never pushed, so the position
        // reads 0 afterwards.
        clearNavStack()
    }

    /**
     * Returns false without finishing when the stack is empty, so the caller must handle back
     * itself.
     */
    fun goBack(activityToFinish: Activity): Boolean {
        return if (popDestinationFromNavStack()) {
            activityToFinish.finish()
            true
        } else {
            false
        }
    }

    fun popNavStack(currentActivityContext: Context) {
        resetToMain(currentActivityContext)
    }

    /**
     * Pushes since the last clear minus pops; for example, two navigateTo calls and one goBack
     * give 1.
     */
    fun getCurrentPosition(): Int {
        return navStack.size
    }

    fun resetToMain(currentActivityContext: Context) {
        // The stack is cleared first, and setFlags(0) leaves the intent without task flags.
        clearNavStack()
        (currentActivityContext as Activity).startActivity(
            Intent(currentActivityContext, getFirstDestination())
                .setFlags(0)
        )
    }

    companion object {
        @Volatile
        private var instance: NavigationController? = null

        fun getInstance(): NavigationController {
            // The volatile read skips the lock once set; the second check inside the lock prevents
            // creating two instances.
            return instance ?: synchronized(this) {
                instance ?: NavigationController().also { instance = it }
            }
        }
    }
}

package com.pelvelio.jalvilin

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.util.Log

import androidx.lifecycle.ProcessLifecycleOwner

import com.pelvelio.jalvilin.model.MyObjectBox
import com.pelvelio.jalvilin.network.ServiceGenerator
import com.pelvelio.jalvilin.utils.AppLifecycleListener
import com.pelvelio.jalvilin.utils.PreferencesHelper
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager
import com.pelvelio.jalvilin.viewmodel.FavoritesViewModel
import com.pelvelio.jalvilin.viewmodel.NewsStoreViewModel
import com.pelvelio.jalvilin.viewmodel.UserViewModel

import io.objectbox.BoxStore

/**
 * Builds the ObjectBox store and starts what the app's singletons need before any screen runs:
 * preferences, analytics (the HTTP client reports to it), the HTTP client, the read and followed
 * lists, the sign-in SDK, the foreground listener and the notification channel. Firebase starts
 * before this, from its provider in the manifest.
 */
class JalvilinApp : Application() {

    /**
     * Null when the store can't be built, e.g. where ObjectBox has no native library; read-later,
     * history and followed topics then keep nothing.
     */
    var boxStore: BoxStore? = null
        private set

    override fun onCreate() {
        super.onCreate()
        boxStore = try {
            MyObjectBox.builder().androidContext(this).build()
        } catch (e: Throwable) {
            Log.e(TAG, "ObjectBox store not available", e)
            null
        }

        PreferencesHelper.init(this)
        AnalyticsManager.init()
        ServiceGenerator.init(this)
        NewsStoreViewModel.init(this)
        FavoritesViewModel.init(this)
        UserViewModel.init(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener())
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(getString(R.string.channel_id), getString(R.string.channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    companion object {
        private const val TAG = "JalvilinApp"
    }
}

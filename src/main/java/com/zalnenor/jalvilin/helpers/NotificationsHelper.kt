package com.zalnenor.jalvilin.helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

object NotificationsHelper {

    fun createNotificationChannel(
        context: Context,
        channelId: String,
        channelName: CharSequence,
        channelDescription: String,
    ) {

        // High importance allows heads-up display, and public visibility shows the full content on
        // the lock screen.
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(channelId, channelName, importance).apply {
            description = channelDescription
            lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        }

        // Register the channel with the notification manager
        val notificationManager : NotificationManagerCompat = NotificationManagerCompat.from(context)

        // Check if the notification channel exists
        val existingChannel = notificationManager.getNotificationChannel(channelId)

        // If the channel doesn't exist, create and register it
        if (existingChannel == null) {
            // An existing channel is left untouched, so a changed name or description passed here
            // is not applied to it.
            notificationManager.createNotificationChannel(channel)
        }
    }

}

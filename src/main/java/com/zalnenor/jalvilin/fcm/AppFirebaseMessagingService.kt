/*
 * Turns incoming Firebase Cloud Messaging messages into a system notification. When the message
 * has a data payload, its "navigation_url" and "id" are packed into a MainActivity intent marked
 * as coming from a push, and the notification opens that intent when tapped. A notification is
 * posted only when the message also carries a notification payload.
 */
package com.zalnenor.jalvilin.fcm

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.activities.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class AppFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        var action: PendingIntent? = null

        // With no data payload, action stays null and the notification has no tap target.
        if (message.data.isNotEmpty()) {
            val navigationUrl = message.data["navigation_url"]
            val id = message.data["id"]
            val intent = Intent(this, MainActivity::class.java).apply {
                putExtra("navigation_url", navigationUrl)
                putExtra("id", id)
                putExtra("key_from_push", "true")
            }
            // Request code 0 and FLAG_UPDATE_CURRENT reuse a single PendingIntent and overwrite
            // its extras with those of the latest message. FLAG_IMMUTABLE is required on recent
            // Android versions.
            action = PendingIntent.getActivity(this,
                0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // A data-only message builds the intent but posts nothing.
        message.notification?.let {
            val builder = NotificationCompat.Builder(this, resources.getString(R.string.default_notification_channel_id))
                    .setSmallIcon(R.drawable.ic_launcher_round)
                    .setContentTitle(message.notification!!.title)
                    .setContentText(message.notification!!.body)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(action)
                    .setDefaults(Notification.DEFAULT_ALL)

            // The fixed id 0 means each new notification replaces the one before it.
            NotificationManagerCompat.from(this).notify(0, builder.build())
        }
    }
}

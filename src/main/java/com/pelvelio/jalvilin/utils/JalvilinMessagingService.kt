/*
 * Turns each incoming push message into a system notification that opens MainActivity.
 * onMessageReceived reads the title, body and optional image URL from the notification part and
 * two optional keys from the data payload. It then builds a back-stacked PendingIntent and a
 * NotificationCompat builder. It either posts at once or hands off to loadImage, which posts after
 * Glide finishes whether or not the image loaded.
 */
package com.pelvelio.jalvilin.utils

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.view.activity.MainActivity

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class JalvilinMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Get the remote message notification content
        val notification = remoteMessage?.notification
        // Get the data payload of the message, if available
        val data = remoteMessage?.data
        val title = notification?.title
        val subtitle = notification?.body
        val imageUrl = notification?.imageUrl?.toString()

        val idNota = data?.get(ID_NOTA)
        val slug = data?.get(SLUG)

        // Create new Intent to start MainActivity with all Extras
        val bundle = Bundle().apply {
            // Empty or missing values are left out, so MainActivity sees a key only when it
            // carries text.
            if (!idNota.isNullOrEmpty()) { this.putString(ID_NOTA, idNota) }
            if (!slug.isNullOrEmpty()) { this.putString(SLUG, slug) }
        }
        val intent = Intent(this, MainActivity::class.java)
            .apply {
                this.putExtras(bundle)
            }

        // Add a Backstack to the Intent
        val taskStackBuilder = TaskStackBuilder.create(this)
        taskStackBuilder.addNextIntentWithParentStack(intent)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // with those of the latest message.
        val pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)

        // Get the Id of the channel to which the notification will be sent
        val channelId = getString(R.string.channel_id)

        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(title)
            .setContentText(subtitle)
            .setSmallIcon(R.drawable.ic_logo_jalvilin_boton_gris)
            .setColorized(true)
            .setColor(resources.getColor(R.color.colorAccent))
            .setLargeIcon(BitmapFactory.decodeResource(application.resources, R.mipmap.ic_launcher))
            .setContentIntent(pendingIntent)

        if (imageUrl.isNullOrEmpty()) {
            notify(builder)
        } else {
            attempToLoadBigImage(imageUrl, builder)
        }
    }

    // Check if we got a url for an image, else create just a normal notification
    private fun attempToLoadBigImage(image: String?, builder: NotificationCompat.Builder) {
        if (!image.isNullOrEmpty()) {
            loadImage(image, builder)
        } else {
            notify(builder)
        }
    }

    private fun loadImage(image: String, builder: NotificationCompat.Builder) {
        doAsync {
            // Glide's into must be called on the main thread, so the request starts inside
            // uiThread; Glide loads the bitmap in the background and calls the target back on the
            // main thread.
            uiThread {
                Glide.with(applicationContext).asBitmap().load(image)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // The downloaded bitmap becomes both the large icon and the expanded
                            // picture; bigLargeIcon(null) hides the large icon while expanded so
                            // the image isn't shown twice.
                            builder.setLargeIcon(resource)
                                .setStyle(NotificationCompat.BigPictureStyle()
                                    .bigPicture(resource)
                                    .bigLargeIcon(null)
                                )
                            notify(builder)
                        }

                        // A failed download still posts the notification, just without the big
                        // picture.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            notify(builder)
                        }
                    }
                    )
            }
        }
    }

    // Build notification and send it
    internal fun notify(builder: NotificationCompat.Builder): Unit {
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = builder.build()
        // Auto-cancel removes the notification once the user taps it.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        // Fixed id 0 means each new message replaces the previous notification instead of
        // stacking.
        manager.notify(0, notification)
    }

    companion object {
        private const val TAG = "MessagingService"
        const val ID_NOTA = "id-nota"
        const val SLUG = "slug"
    }
}

/*
 * Runs radio playback in a media session service. onCreate installs a listener and the default
 * notification provider, then builds an ExoPlayer that streams over HTTP and wraps it in the one
 * MediaSession handed to controllers. A stop request travels as an intent from sendStopIntent to
 * onStartCommand, which leaves the foreground and stops the service. onDestroy then releases the
 * session, then the player, and clears the shared controller singleton. If the system refuses a
 * foreground start, the listener posts a plain notification that opens MainActivity through the
 * same pending intent the session uses.
 */
package com.zalnenor.jalvilin.services

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.annotation.OptIn
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.session.DefaultMediaNotificationProvider
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.components.mediaController.MediaControllerSingleton
import com.zalnenor.jalvilin.model.RadioItem

@UnstableApi
open class RadioMediaService: MediaSessionService() {

	companion object {
		const val MEDIA_SESSION_ID = "RadioMediaSession"
		const val ACTION_STOP_SERVICE = "ACTION_STOP_SERVICE"
		/**
		 * This channel and notification id are used only by the fallback notification; the fixed
		 * id makes each repeated post replace the previous one instead of stacking.
		 */
		private const val CHANNEL_ID = "demo_session_notification_channel_id"
		private const val NOTIFICATION_ID = 123

		// Helper function to send the stop intent
		fun sendStopIntent(context: Context) {
			// If the service is not running, startService creates it first, so onCreate builds the
			// player and session before the stop is handled.
			val intent = Intent(context, RadioMediaService::class.java).apply {
				action = ACTION_STOP_SERVICE
			}
			// This sends the intent to onStartCommand()
			context.startService(intent)
		}
	}

	/**
	 * Both are assigned in initializeSessionAndPlayer during onCreate; onGetSession and onDestroy
	 * assume that has already run.
	 */
	private lateinit var mediaSession: MediaSession
	private lateinit var player: ExoPlayer

	private val radioItemsMock: List<RadioItem> = listOf(RadioItem(
		name = "la100",
		programName = "No Está Todo Dicho",
		schedule = "De Lunes a Viernes de 10 a 14 hs. ",
		player = "https://la100.cienradios.com/player/la100/",
		description = "Guido Kaczka y Claudia Fontán en la mañana de La 100",
		image = "https://s3.sa-east-1.amazonaws.com/cloudfront-backend.cienradios.com/programas/65e1f1d1c6ffb3ef96180660/main_image/WhatsApp%20Image%202025-03-19%20at%2012.34.39%20PM.jpeg",
		urlStream = "https://playerservices.streamtheworld.com/api/livestream-redirect/FM999_56.mp3?dist=jalvilin_app",
	),
		RadioItem(
			name = "mitrecaba",
			programName = "Encendidos en la Tarde",
			schedule = "De Lunes a Viernes de 13 a 16 hs. ",
			player = "https://radiomitre.cienradios.com/player/mitre-am790/",
			description = "El recreo con María Isabel Sánchez y Rolo Villar",
			image = "https://s3.sa-east-1.amazonaws.com/cloudfront-backend.cienradios.com/programas/65e1f1d1c6ffb3ef96180648/main_image/ENCENDIDOS.png",
			urlStream = "https://playerservices.streamtheworld.com/api/livestream-redirect/AM790_56.mp3?dist=jalvilin_app",
		))

	override fun onCreate() {
		Log.d("RadioMediaService", "onCreate")
		super.onCreate()

		setListener(MediaSessionServiceListener())
		setMediaNotificationProvider(DefaultMediaNotificationProvider(this))
		initializeSessionAndPlayer()
	}

	override fun onDestroy() {
		Log.d("RadioMediaService", "onDestroy")
		// Release resources
		mediaSession.release()
		player.release()

		// Clear the singleton instance
		MediaControllerSingleton.clear()

		super.onDestroy()
	}

	private fun initializeSessionAndPlayer() {
		// DefaultHttpDataSource does not follow cross-protocol redirects by default; enabling them
		// lets a redirect endpoint switch between http and https.
		val httpDataSourceFactory: HttpDataSource.Factory = DefaultHttpDataSource.Factory()
			.setUserAgent("Mozilla/5.0 (Android) ExoPlayer/Media3")
			.setAllowCrossProtocolRedirects(true)

		// DefaultDataSource sends http and https URIs to the HTTP factory above and still handles
		// local schemes such as file, asset and content.
		val dataSourceFactory = DefaultDataSource.Factory(this, httpDataSourceFactory)

		val mediaSourceFactory: MediaSource.Factory = DefaultMediaSourceFactory(dataSourceFactory)

		player = ExoPlayer.Builder(this)
			.setMediaSourceFactory(mediaSourceFactory)
			.setAudioAttributes(AudioAttributes.DEFAULT, true)
			.build()
			.apply {
				prepare()
			}

		// The fallback notification reuses this same pending intent, so both paths open
		// MainActivity the same way.
		val sessionActivityPendingIntent = getBackStackedActivity()

		mediaSession = MediaSession.Builder(this, player)
			.setId(MEDIA_SESSION_ID)
			.setSessionActivity(sessionActivityPendingIntent)
			.build()
	}

	private fun ensureNotificationChannel(notificationManagerCompat: NotificationManagerCompat) {
		// Returns early once the channel exists, so calling this on every fallback post creates
		// the channel only once.
		if (notificationManagerCompat.getNotificationChannel(CHANNEL_ID) != null) {
			return
		}

		val channel =
			NotificationChannel(
				CHANNEL_ID,
				getString(R.string.notification_channel_name),
				NotificationManager.IMPORTANCE_DEFAULT,
			)
		notificationManagerCompat.createNotificationChannel(channel)
	}

	@OptIn(UnstableApi::class)
	private inner class MediaSessionServiceListener : Listener {

		/**
		 * Called when the service can't be started in the foreground; posts a notification
		 * asking the user to resume playback from the media notification.
		 */
		override fun onForegroundServiceStartNotAllowedException() {
			// Below API 33 the permission check is skipped, since POST_NOTIFICATIONS is a runtime
			// permission only from that level on.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
				checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) !=
				PackageManager.PERMISSION_GRANTED
			) {
				// Notification permission is required but not granted
				return
			}
			val notificationManagerCompat = NotificationManagerCompat.from(this@RadioMediaService)
			ensureNotificationChannel(notificationManagerCompat)
			val builder =
				NotificationCompat.Builder(this@RadioMediaService, CHANNEL_ID)
					.setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle(getString(R.string.app_name))
					.setStyle(
						NotificationCompat.BigTextStyle()
							.bigText("Press on the play button on the media notification"),
					)
					.setPriority(NotificationCompat.PRIORITY_DEFAULT)
					.setAutoCancel(true)

			val intent = getBackStackedActivity()
			intent?.let { pendingIntent -> builder.setContentIntent(pendingIntent) }
			notificationManagerCompat.notify(NOTIFICATION_ID, builder.build())
		}
	}

	/**
	 * Targets MainActivity with the action and boolean extra key_should_open_radio; CLEAR_TOP with
	 * SINGLE_TOP delivers it to an existing instance and removes activities above it, rather than
	 * stacking a new one. Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one
	 * pending intent and refresh its extras, and FLAG_IMMUTABLE gives the mutability flag that API
	 * 31 and above demand.
	 */
	fun getBackStackedActivity(): PendingIntent {
		val intent = Intent(this, MainActivity::class.java).apply {
			action = "key_should_open_radio"
			putExtra("key_should_open_radio", true)
			flags = (Intent.FLAG_ACTIVITY_NEW_TASK
					or Intent.FLAG_ACTIVITY_CLEAR_TOP
					or Intent.FLAG_ACTIVITY_SINGLE_TOP)
		}
		return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
	}

	/**
	 * Every controller gets the same session; controllerInfo is not inspected, so no connection is
	 * refused here.
	 */
	override fun onGetSession(
		controllerInfo: MediaSession.ControllerInfo
	): MediaSession? = mediaSession

	/**
	 * The superclass call comes first so MediaSessionService still processes its own intents, such
	 * as media button events. After a system kill under START_STICKY the service can be restarted
	 * with a null intent, which the safe call on intent?.action sends to the sticky branch.
	 */
	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		// This is called every time startService is called, including our stop intent.
		super.onStartCommand(intent, flags, startId)

		// Check if the intent contains our stop action
		if (intent?.action == ACTION_STOP_SERVICE) {
			handleStopCommand()
			// START_NOT_STICKY: Don't restart the service if it's killed by the system.
			return START_NOT_STICKY
		}

		// For all other commands, keep the service running.
		return START_STICKY
	}

	/**
	 * Handles the logic for stopping the service.
	 */
	private fun handleStopCommand() {
		// 1. Stop the service from being a foreground service. This also removes the notification.
		stopForeground(STOP_FOREGROUND_REMOVE)
		// 2. Stop the service itself.
		stopSelf()
	}
}

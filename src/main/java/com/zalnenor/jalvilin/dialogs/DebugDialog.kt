/*
 * Builds a debug menu dialog over the app's WebView. It shows and changes the loaded URL, lists
 * and extends a stored navigation history, copies the FCM token, posts a test notification, opens
 * either wall modal and shows the disable_walls flag. All wiring happens in onCreateDialog, which
 * inflates the layout, attaches one handler per control and hands the view to a Material dialog
 * builder. History and flags are kept in SharedPreferences through SharedPreferencesHelper.
 */
package com.zalnenor.jalvilin.dialogs

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.app.Dialog
import android.util.Log
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.activities.MainActivity
import com.zalnenor.jalvilin.adapters.HistorialNavegacionAdapter
import com.zalnenor.jalvilin.adapters.IWallModal
import com.zalnenor.jalvilin.components.wall.WallModal
import com.zalnenor.jalvilin.databinding.DebugDialogBinding
import com.zalnenor.jalvilin.firebase.FirebaseDataManager
import com.zalnenor.jalvilin.helpers.SharedPreferencesHelper
import com.zalnenor.jalvilin.helpers.URLHelper
import com.zalnenor.jalvilin.utils.Utils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.atomic.AtomicInteger

class DebugDialog(
    private var _webViewBase: WebView,
    private var context: Context,
    private var _layoutInflater: LayoutInflater
) : DialogFragment() {

    companion object {
        const val TAG = "DebugDialogFragment"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The counter lives only for this dialog instance, so ids restart at 0 each time the
        // dialog is created; the first test push gets id 0.
        val notificationId = AtomicInteger()
        val builder = MaterialAlertDialogBuilder(context)
        val binding = DebugDialogBinding.inflate(_layoutInflater)

        binding.urlActual.text = _webViewBase.url

        binding.nuevaUrl.setText(_webViewBase.url)

        binding?.cargarURL?.setOnClickListener {

            // An empty field loads and saves nothing, but the dialog still closes.
            if (binding.nuevaUrl.text.toString() != "") {
                // The entry is saved before loading. The history list below is read when the
                // dialog is built, so the new URL shows up only the next time the dialog opens.
                SharedPreferencesHelper.addHistorialNavegacion(
                    requireContext(), binding.nuevaUrl.text.toString()
                )
                _webViewBase.loadUrl(binding.nuevaUrl.text.toString())
            }
            this.dialog?.dismiss()
        }

        binding.reset.setOnClickListener {
            // With no loaded config nothing happens and the dialog stays open; otherwise the
            // configured base URL is rewritten by URLHelper, recorded and loaded.
            FirebaseDataManager.getInstance().config?.let { config ->
                val newBaseUrl: String = URLHelper.rewrite(config.baseUrl)
                SharedPreferencesHelper.addHistorialNavegacion(requireContext(), newBaseUrl)
                _webViewBase.loadUrl(newBaseUrl)
                this.dialog?.dismiss()
            }
        }

        val linearLayoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.listaHistorial.layoutManager = linearLayoutManager
        val historial = HistorialNavegacionAdapter(
            SharedPreferencesHelper.getHistorialNavegacion(
                requireContext()
            )
        )
        binding.listaHistorial.adapter = historial

        binding.copiarFCM.setOnClickListener {
            // The token arrives asynchronously; on failure only a warning is logged and the
            // clipboard is left unchanged.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                    return@OnCompleteListener
                }
                // Get new FCM registration token
                val token = task.result
                Utils.copyStringToClipboard(requireContext(), "FCM Token", token)
            })
        }

        binding.enviarPush.setOnClickListener {

            val notificationTitle = "Notificación de prueba"
            val notificationContent = "Esta notificación fue enviada desde el menu Debug"

            // Channel id "2" must match the id given to the notification builder below; creating a
            // channel that already exists does not change its importance.
            val channel = NotificationChannel(
                "2",
                "Debug",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Canal de debug para notificaciones push"
                lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            }

            val notificationManager = NotificationManagerCompat.from(requireContext())
            notificationManager.createNotificationChannel(channel)

            val intent = Intent(requireActivity(), MainActivity::class.java)
            intent.putExtra(
                "navigation_url",
                "https://www.news.example/economia/dolar-blue-vivo-abre-cotizacion-precio-21-julio-minuto-minuto_0_XpcPdaDWRh.html"
            )
            intent.putExtra("key_from_push", true)

            // Adds MainActivity's parent stack for back navigation. Request code 0 with
            // FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its extras, and
            // FLAG_IMMUTABLE is required on recent Android versions.
            val pendingIntent = TaskStackBuilder.create(requireContext()).run {
                addNextIntentWithParentStack(intent)
                getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }

            val builder = NotificationCompat.Builder(requireContext(), "2")
                .setSmallIcon(R.drawable.ic_launcher_round)
                .setContentTitle(notificationTitle)
                .setContentText(notificationContent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)

            // Checked after the channel is created but before an id is taken, so a denied
            // permission shows a toast and uses up no id.
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Toast.makeText(
                    requireContext(),
                    "El permiso de notificaciones está deshabilitado",
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            val id = notificationId.getAndIncrement()
            notificationManager.notify(id, builder.build())
            // Records the last shown alert as "test_" plus the id, such as "test_0", using the
            // constructor's context.
            SharedPreferencesHelper.applyValue(context, "last_alert", "test_$id")
        }

        // Both callbacks do the same thing: look up a fragment tagged WallModal.TAG and dismiss it
        // if one is found.
        val wallModalListener = object : IWallModal {
            override fun onDismissAndGoHome() {
                val fragment: DialogFragment? =
                    requireActivity().supportFragmentManager.findFragmentByTag(WallModal.TAG) as DialogFragment?
                fragment?.dismiss()
            }

            override fun onLogoutAndShowLogin() {
                val fragment: DialogFragment? =
                    requireActivity().supportFragmentManager.findFragmentByTag(WallModal.TAG) as DialogFragment?
                fragment?.dismiss()
            }

        }

        binding.goToPayWall.setOnClickListener {
            // Each tap builds a new WallModal with this fragment's own layoutInflater rather than
            // the one passed in.
            WallModal(context, layoutInflater, "PAY_WALL", wallModalListener).displayWallModalSheet()
        }

        binding.goToSubscriberWall.setOnClickListener {
            WallModal(context, layoutInflater, "SUBSCRIBER_WALL", wallModalListener).displayWallModalSheet()
        }

        // Set before the listener below is attached, so loading the stored value does not write it
        // back.
        binding.disableWalls.isChecked =  SharedPreferencesHelper.getBooleanValue(requireContext(), "disable_walls")

        // The switch is disabled, so the user cannot toggle it; the listener only runs when code
        // changes its state.
        binding.disableWalls.isEnabled = false

        binding.disableWalls.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferencesHelper.applyValue(requireContext(), "disable_walls", isChecked)
        }

        builder.setView(binding.root)
        return builder.create()
    }
}

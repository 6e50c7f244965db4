/*
 * Builds a debug dialog that acts on a given WebView and host context. It lets the user load a
 * typed URL or the configured base URL, shows the saved browsing history, copies the FCM token and
 * posts a local test notification. It also opens the pay and subscriber walls and shows the
 * disable_walls switch. All click handlers are set up in onCreateDialog and capture the binding,
 * the WebView and a per-dialog notification counter. The fragment can only work when it was
 * created with all three constructor values.
 */
package com.zalnenor.jalvilin.fragments

import android.Manifest
import android.app.Dialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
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
import androidx.recyclerview.widget.RecyclerView
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.activities.SplashActivity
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

class DebugDialogFragment(private val webViewBase: WebView? = null, private val hostContext: Context? = null, private val inflater: LayoutInflater? = null) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Made again by the system, as after a rotation, it has no WebView to work on, so it
        // closes.
        if (webViewBase == null || hostContext == null || inflater == null) {
            dismiss()
            return super.onCreateDialog(savedInstanceState)
        }
        // Shared only by the enviarPush handler. Each dialog starts at 0, and successive taps in
        // the same dialog get ids 0, 1, 2, so a new dialog reuses the ids and replaces earlier
        // test notifications.
        val notificationCount = AtomicInteger()
        val builder = MaterialAlertDialogBuilder(hostContext)
        val binding = DebugDialogBinding.inflate(inflater)

        // Both fields are prefilled with the current page, so a new URL is typed by editing the
        // current one.
        binding.urlActual.setText(webViewBase.url)
        binding.nuevaUrl.setText(webViewBase.url)
        binding.cargarURL.setOnClickListener { view ->
            if(binding.nuevaUrl.text.toString() != "") {
                // The URL is recorded before loading. The history list below is read only once at
                // creation, so it appears the next time the dialog opens.
                SharedPreferencesHelper.addHistorialNavegacion(requireContext(), binding.nuevaUrl.text.toString())
                webViewBase.loadUrl(binding.nuevaUrl.text.toString())
            }
            dialog?.dismiss()
        }

        binding.reset.setOnClickListener { view ->
            if(FirebaseDataManager.getInstance().config != null) {
                val url = URLHelper.rewrite(FirebaseDataManager.getInstance().config!!.baseUrl)
                SharedPreferencesHelper.addHistorialNavegacion(requireContext(), url)
                webViewBase.loadUrl(url)
                dialog?.dismiss()
            }
        }
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.listaHistorial.layoutManager = mLayoutManager
        // Read once, so entries added by the load and reset buttons do not show until the dialog
        // is rebuilt.
        val items = SharedPreferencesHelper.getHistorialNavegacion(requireContext())
        val listAdapter = HistorialNavegacionAdapter(items)
        binding.listaHistorial.adapter = listAdapter
        binding.copiarFCM.setOnClickListener { view ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.w("WebViewFragment", "Fetching FCM registration token failed", task.exception)
                        return@OnCompleteListener
                    }
                    val token = task.result
                    // If the fragment is detached by the time the token arrives, context is null
                    // and nothing is copied.
                    val ctx = context ?: return@OnCompleteListener
                    Utils.copyStringToClipboard(ctx, "FCM Token", token!!)
                }
            )
        }
        binding.enviarPush.setOnClickListener { view ->
            // Crear un canal si es necesario (para dispositivos con Android 8.0 o superior)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name: CharSequence = "Debug"
                val idCanal = "2";
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(idCanal, name, importance)
                channel.description = "Canal de debug para notificaciones push"
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

                val notificationManager = requireActivity().getSystemService(NotificationManager::class.java)
                notificationManager.createNotificationChannel(channel)
            }

            val debugUrl = "https://noticias.example/economia/nota-de-prueba.html"
            // The notification opens SplashActivity with the test URL and the from-push flag as
            // extras, as a real push would.
            val intent = Intent(requireActivity(), SplashActivity::class.java)
            intent.putExtra("navigation_url", debugUrl)
            intent.putExtra("key_from_push", true)



            // Construir el TaskStackBuilder
            val taskStackBuilder = TaskStackBuilder.create(requireContext())
            // Adds the activity's declared parent activities under it, so Back from the opened
            // screen goes up through them.
            taskStackBuilder.addNextIntentWithParentStack(intent)
            // Request code 0 with FLAG_UPDATE_CURRENT means every tap reuses one PendingIntent and
            // replaces its extras. FLAG_IMMUTABLE is required when targeting API 31+.
            val resultPendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            // Construir la notificación
            val builder = NotificationCompat.Builder(requireContext(), "2")
                .setSmallIcon(R.drawable.ic_launcher_round)
                .setContentTitle("Notificación de prueba")
                .setContentText("Esta notificación fue enviada desde el menu Debug")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(resultPendingIntent)

            val notificationManager = NotificationManagerCompat.from(requireContext())
            // When the permission is not granted, only a toast is shown. No notification is posted
            // and last_alert is left unchanged.
            if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(requireContext(), "El permiso de notificaciones está deshabilitado", Toast.LENGTH_LONG).show()
            }
            else {

                val notificationId = notificationCount.getAndIncrement()
                notificationManager.notify(notificationId, builder.build())
                // Stores the id with a test_ prefix, so the second tap in a dialog stores test_1.
                SharedPreferencesHelper.applyValue(hostContext, "last_alert", "test_$notificationId")
            }

        }

        // Both callbacks only dismiss the fragment tagged WallModal, if one is present. Neither
        // one navigates or logs out.
        val showWallCallback = object : IWallModal{
            override fun onDismissAndGoHome() {
                (requireActivity().supportFragmentManager.findFragmentByTag("WallModal") as DialogFragment?)?.dismiss()
            }

            override fun onLogoutAndShowLogin() {
                (requireActivity().supportFragmentManager.findFragmentByTag("WallModal") as DialogFragment?)?.dismiss()
            }
        }

        // Builds the wall with the host context and the PAY_WALL type. The callback above is what
        // closes it.
        binding.goToPayWall.setOnClickListener { view ->

            WallModal(hostContext, layoutInflater, "PAY_WALL", showWallCallback).displayWallModalSheet()
        }

        binding.goToSubscriberWall.setOnClickListener { view ->

            WallModal(hostContext, layoutInflater, "SUBSCRIBER_WALL", showWallCallback).displayWallModalSheet()
        }

        // The switch shows the stored disable_walls flag but is disabled. The listener writes any
        // change back under the same key.
        binding.disableWalls.isChecked = SharedPreferencesHelper.getBooleanValue(requireContext(), "disable_walls")
        binding.disableWalls.isEnabled = false
        binding.disableWalls.setOnCheckedChangeListener{ button, isChecked ->
            SharedPreferencesHelper.applyValue(requireContext(), "disable_walls", isChecked)
        }
        // The inflated layout becomes the whole dialog content. Builder button callbacks are not
        // used.
        builder.setView(binding.root)

        return builder.create()
    }

    companion object {
        const val TAG = "DebugDialogFragment"
    }
}

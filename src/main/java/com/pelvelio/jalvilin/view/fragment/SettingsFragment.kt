/*
 * Shows the settings screen: the app version, a notifications switch that mirrors the system
 * setting, a button to the tab-order screen and, in DEBUG_MODE builds only, a staging panel that
 * reads and writes PreferencesHelper flags and counters. onViewCreated builds the static parts
 * once. onResume re-reads the notification state and attaches the switch listener each time the
 * screen comes back to the foreground. The switch never changes the setting itself. A tap opens a
 * dialog whose confirm button sends the user to the system notification settings, and the switch
 * is re-synced from NotificationManagerCompat on cancel or on the next resume.
 */
package com.pelvelio.jalvilin.view.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.pelvelio.jalvilin.BuildConfig
import com.pelvelio.jalvilin.R
import com.pelvelio.jalvilin.utils.initBackButton
import com.pelvelio.jalvilin.utils.navigateToTabOrderFragment
import com.pelvelio.jalvilin.utils.PreferencesHelper
import com.pelvelio.jalvilin.utils.analytics.AnalyticsManager
import com.pelvelio.jalvilin.viewmodel.NewsStoreViewModel

class SettingsFragment : Fragment() {
    companion object {
        private const val TAG = "SettingsFragment"
        private const val SCREEN_NAME = "Settings"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):
            View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setVersion()


        view.findViewById<ImageButton>(R.id.backButton)?.let { backButton ->
            initBackButton(backButton)
        }

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.findViewById<TextView>(R.id.titleTextView).setText(R.string.configuracion)

        // The staging panel is filled only in DEBUG_MODE builds. Otherwise its container is
        // hidden, and none of its switches or buttons get listeners.
        if (BuildConfig.DEBUG_MODE) {
            showStagingData()
        }else{
            view.findViewById<LinearLayout>(R.id.stagingConfigContainer).visibility = View.GONE
        }

        AnalyticsManager.setCurrentScreen(activity, SCREEN_NAME)

        val buttonTabOrder = view.findViewById<Button>(R.id.tabOrderButton)
        buttonTabOrder.setOnClickListener{
            view.navigateToTabOrderFragment()
        }
    }

    /**
     * Reads whether the system allows notifications for this app. With no context attached, it
     * treats notifications as off. It is called on resume and on dialog cancel, so the switch
     * shows the real setting after those events.
     */
    private fun setNotificationsSwitchState() {
        val notificationsEnabled = context?.let {
            NotificationManagerCompat.from(it).areNotificationsEnabled() } ?: false
        view?.apply {
            findViewById<SwitchCompat>(R.id.notificationsSwitch).isChecked = notificationsEnabled
        }
    }

    /**
     * The click listener is set here rather than in onViewCreated. Setting it again on each resume
     * replaces the previous listener on the same view.
     */
    override fun onResume() {
        super.onResume()

        // Estado de notificaciones
        setNotificationsSwitchState()

        // Selector de notificaciones
        view?.findViewById<SwitchCompat>(R.id.notificationsSwitch)?.setOnClickListener {
            // By the time the click listener runs, the switch has already toggled. So isChecked
            // true means the user is trying to turn notifications on.
            if(view?.findViewById<SwitchCompat>(R.id.notificationsSwitch)?.isChecked == true) {
                showNotificationsDialog(
                    R.string.enable_notifications,
                    R.string.enable_notifications_message
                )
                AnalyticsManager.trackSettingsAction("enable_notifications")
            } else {
                showNotificationsDialog(
                    R.string.disabled_notifications,
                    R.string.disable_notifications_message
                )
                AnalyticsManager.trackSettingsAction("disable_notifications")
            }
            // Undoes the toggle the click just made. The real state only changes in system
            // settings, and onResume or the dialog's cancel re-reads it into the switch.
            view?.apply {
                findViewById<SwitchCompat>(R.id.notificationsSwitch).isChecked =
                    !findViewById<SwitchCompat>(R.id.notificationsSwitch).isChecked
            }
        }
    }

    /**
     * Both titles share the same confirm action. Only a cancel re-syncs the switch here, because
     * confirming leaves for system settings and onResume re-reads the state on return.
     */
    private fun showNotificationsDialog(
        @StringRes title: Int,
        @StringRes message: Int
    ) {
        activity?.let {
            MaterialDialog(it)
                .title(title)
                .message(message)
                .positiveButton(R.string.submit) {
                    val intent = Intent()
                    // Opens this app's page in the system notification settings. The package is
                    // passed under the app_package and app_uid keys and under the provider
                    // EXTRA_APP_PACKAGE key, so both older and newer Android versions find it.
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", activity?.packageName)
                    intent.putExtra("app_uid", activity?.applicationInfo?.uid)
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity?.packageName)
                    startActivity(intent)
                }
                .onCancel {
                    setNotificationsSwitchState()
                    Log.d(TAG, "onCancel showNotificationsDialog")
                }
                .show()
        }
    }

    /**
     * Must run once the fragment's view exists, as it does when called from onViewCreated. Every
     * lookup is forced with !!, so a missing view or widget ID throws. Each switch is set to its
     * stored value before its listener is attached, so these initial writes are not saved back to
     * PreferencesHelper.
     */
    private fun showStagingData(){
        val container = view?.findViewById<LinearLayout>(R.id.stagingConfigContainer)
        container!!.visibility = View.VISIBLE
        // paywallSwitch
        val paywallSwitch = view?.findViewById<SwitchCompat>(R.id.paywallSwitch)
        paywallSwitch!!.isChecked = PreferencesHelper.paywallEnabled
        // divideSwitch
        val divideSwitch = view?.findViewById<SwitchCompat>(R.id.divideSwitch)
        divideSwitch!!.isChecked = PreferencesHelper.divideEnabled
        // paywallSwitchChange
        val paywallSwitchChange = view?.findViewById<SwitchCompat>(R.id.paywallSwitch)
        paywallSwitchChange!!.setOnCheckedChangeListener { buttonView, isChecked ->
            PreferencesHelper.paywallEnabled = isChecked
        }
        // divideSwitchChange
        val divideSwitchChange = view?.findViewById<SwitchCompat>(R.id.divideSwitch)
        divideSwitchChange!!.setOnCheckedChangeListener { buttonView, isChecked ->
            PreferencesHelper.apply {
                // Refresh the paywall when the divide setting changes
                if (divideEnabled != isChecked) {
                    PreferencesHelper.updatePaywall(isChecked)
                }
                divideEnabled = isChecked
            }
            view?.apply {
                findViewById<TextView>(R.id.loginWallTextView).text = "Loginwall: ${PreferencesHelper.maxArticlesLoginWall}"
                findViewById<TextView>(R.id.paywallTextView).text = "Paywall: ${PreferencesHelper.maxArticlesPaywall}"
            }
        }
        // readCountTextView
        view?.apply {
            findViewById<TextView>(R.id.readCountTextView).text = "Noticias leídas: ${PreferencesHelper.readCount}"
            findViewById<TextView>(R.id.loginWallTextView).text = "Loginwall: ${PreferencesHelper.maxArticlesLoginWall}"
            findViewById<TextView>(R.id.paywallTextView).text = "Paywall: ${PreferencesHelper.maxArticlesPaywall}"
        }
        // Reset read count
        view?.findViewById<Button>(R.id.resetReadCountButton)?.setOnClickListener {
            // Resets both the view model's count and the stored count. The label is then re-read
            // so it shows the new stored value.
            NewsStoreViewModel.resetReadCount(context)
            PreferencesHelper.resetReadCount()
            view?.apply {
                findViewById<TextView>(R.id.readCountTextView).text = "Noticias leídas: ${PreferencesHelper.readCount}"
            }
        }
        // Grace time
        if(PreferencesHelper.applyGraceTime){
            view?.apply{
                findViewById<TextView>(R.id.graceTimeTextView).text = "Tiempo de gracia no aplicado"
            }
        }else {
            // Grace-time values are treated as seconds, matching currentTimeMillis divided by
            // 1000. Example: graceTime 300, graceTimeStart 1000 and a current time of 1100 give
            // timeLeft 300 - 100 = 200.
            val currentTime = System.currentTimeMillis() / 1000
            val timeLeft =
                PreferencesHelper.graceTime - (currentTime - PreferencesHelper.graceTimeStart)

            // An expired grace time is shown as 0 rather than as a negative number.
            if(timeLeft < 0){
                view?.apply {
                    findViewById<TextView>(R.id.graceTimeTextView).text = "Tiempo de gracia restante: 0"
                }
            }else{
                if(timeLeft < 60){
                    view?.apply {
                        findViewById<TextView>(R.id.graceTimeTextView).text = "Tiempo de gracia restante: $timeLeft" + "s"
                    }
                }else{
                    // Example: timeLeft 200 gives 3 minutes and 200 - 180 = 20 seconds, shown as
                    // 3m 20s. Below 60, for example 45, only 45s is shown.
                    val minutes = (timeLeft / 60).toInt()
                    val seconds = timeLeft - minutes * 60
                    view?.apply {
                        findViewById<TextView>(R.id.graceTimeTextView).text = "Tiempo de gracia restante: $minutes" + "m $seconds" + "s"
                    }
                }
            }

        }
    }

    /**
     * Fills the version label from the installed package info. If the context or view is missing,
     * the label is left unchanged. DEBUG_MODE builds add Staging after the version code.
     */
    private fun setVersion() {
        val packageInfo = context?.packageManager?.getPackageInfo(context?.packageName, 0)
        val versionName = packageInfo?.versionName
        val versionCode = packageInfo?.versionCode
        val environment = if(BuildConfig.DEBUG_MODE) "Staging" else ""

        val version = "Versión $versionName ($versionCode) $environment"
        view?.findViewById<TextView>(R.id.versionTextView)?.text = version
    }
}

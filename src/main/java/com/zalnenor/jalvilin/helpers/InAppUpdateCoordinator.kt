/*
 * Runs in-app updates for one activity: a flexible prompt from onCreate, a forced immediate check
 * from onResume, and flow results through onActivityResult. The immediateRequiredActive flag
 * records whether a high-priority immediate update is mandatory. shouldBlockNavigation exposes it,
 * and a cancelled or failed forced flow closes the app with finishAffinity. The install listener
 * is registered at construction, so onDestroy must be called to unregister it. A finished flexible
 * download shows an indefinite snackbar whose action calls completeUpdate.
 */
package com.zalnenor.jalvilin.helpers

import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zalnenor.jalvilin.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class InAppUpdateCoordinator(private val activity: AppCompatActivity) {

    companion object {
        /**
         * Both flow types use this one code, which lets onActivityResult tell update results apart
         * from others.
         */
        const val APP_UPDATE_REQUEST_CODE = 123
        private const val TAG = "InAppUpdate"
        private const val KEY_LAST_FLEX_PROMPT_VERSION = "last_flex_prompt_version"
    }

    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
    /**
     * Set to true when a forced update is started or its flow ends without success. It is reset to
     * false on resume when no forced update applies.
     */
    private var immediateRequiredActive = false

    /**
     * Fires while the app is running when a flexible download completes in the background.
     */
    private val installListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showSnackbarForCompleteUpdate()
        }
    }

    init {
        appUpdateManager.registerListener(installListener)
    }

    fun onDestroy() { appUpdateManager.unregisterListener(installListener) }
    fun checkFlexibleOnCreate() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && shouldShowFlexiblePrompt(info)) {
                // The version is saved before the dialog shows, so choosing "Ignorar" still stops
                // repeat prompts for the same version code.
                markFlexiblePromptShown(info)
                showFlexibleDialog(info)
            }
        }
    }
    fun checkImmediateOnResume() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            when {
                // This status means an immediate flow was started earlier and left unfinished, so
                // it is restarted while the update is still forced.
                info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                    && shouldForceImmediate(info) -> {
                    immediateRequiredActive = true
                    startImmediate(info)
                }
                // Checked before UPDATE_AVAILABLE, so a flexible download that finished while the
                // app was paused gets the restart snackbar instead of a new flow.
                info.installStatus() == InstallStatus.DOWNLOADED -> showSnackbarForCompleteUpdate()
                info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> {
                    if (shouldForceImmediate(info)) {
                        immediateRequiredActive = true
                        startImmediate(info)
                    } else {
                        immediateRequiredActive = false
                    }
                }
                else -> { immediateRequiredActive = false }
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != APP_UPDATE_REQUEST_CODE) return
        // The update info is fetched again because the result code alone does not say whether the
        // update was mandatory.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            when (resultCode) {
                AppCompatActivity.RESULT_OK -> { Log.d(TAG, "User accepted update.") }
                AppCompatActivity.RESULT_CANCELED -> {
                    Log.d(TAG, "Update flow cancelled by user.")
                    if (shouldForceImmediate(info)) {
                        immediateRequiredActive = true
                        activity.finishAffinity()
                    }
                }
                else -> {
                    Log.e(TAG, "Update flow failed. code=$resultCode")
                    if (shouldForceImmediate(info)) {
                        immediateRequiredActive = true; activity.finishAffinity()
                    }
                }
            }
        }.addOnFailureListener {
            // If the info query fails, the last known forced state decides whether to close the
            // app.
            if (immediateRequiredActive) activity.finishAffinity()
        }
    }

    fun shouldBlockNavigation(): Boolean = immediateRequiredActive

    private fun startImmediate(info: AppUpdateInfo) {
        appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, APP_UPDATE_REQUEST_CODE)
    }
    private fun startFlexible(info: AppUpdateInfo) {
        appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, APP_UPDATE_REQUEST_CODE)
    }

    private fun showFlexibleDialog(info: AppUpdateInfo) {
        val dialog = MaterialAlertDialogBuilder(activity)
            .setTitle("¡Nueva versión disponible!")
            .setMessage("Agregamos mejoras y nuevas funciones para que disfrutes una mejor experiencia. ¡Actualizá ahora y probalas!")
            .setPositiveButton("Actualizar") { d, _ -> startFlexible(info); d.dismiss() }
            .setNegativeButton("Ignorar", null)
            .setCancelable(false)
            .create()

        // The buttons exist only once the dialog is shown, so the negative button is styled in the
        // show listener.
        dialog.setOnShowListener {
            val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton.isAllCaps = false
            negativeButton.setTextColor(ContextCompat.getColor(activity, R.color.dark_gray))
        }
        dialog.show()
    }
    private fun showSnackbarForCompleteUpdate() {
        Snackbar.make(activity.findViewById(android.R.id.content), "Nueva versión descargada.", Snackbar.LENGTH_INDEFINITE)
            .setAction("REINICIAR") { appUpdateManager.completeUpdate() }
            .show()
    }
    private fun shouldForceImmediate(info: AppUpdateInfo): Boolean {
        // Play update priority runs from 0 to 5. For example, priority 4 with IMMEDIATE allowed
        // returns true, and priority 3 returns false.
        val prioIsImmediate = (info.updatePriority() >= 4)
        val immediateAllowed = info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        return prioIsImmediate && immediateAllowed
    }
    /**
     * The prompt covers priorities 2 and 3, plus higher priorities when IMMEDIATE isn't allowed
     * but FLEXIBLE is.
     */
    private fun shouldShowFlexiblePrompt(info: AppUpdateInfo): Boolean {
        if (shouldForceImmediate(info)) return false
        if (!info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) return false
        if (info.updatePriority() < 2) return false
        // The value is stored as a string, and a missing or non-numeric value reads as 0. For
        // example, a stored 120 prompts for 121 but not for 120.
        val lastPrompted = SharedPreferencesHelper.getStringValue(activity, KEY_LAST_FLEX_PROMPT_VERSION, "0").toIntOrNull() ?: 0
        return info.availableVersionCode() > lastPrompted
    }
    private fun markFlexiblePromptShown(info: AppUpdateInfo) {
        SharedPreferencesHelper.applyValue(activity, KEY_LAST_FLEX_PROMPT_VERSION, info.availableVersionCode().toString())
    }
}

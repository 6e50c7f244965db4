/*
 * Gathers app, user and device details into a single AppInfo. The app name comes from resources,
 * the user status and device and auth ids from SharedPreferencesHelper, the email and user id from
 * the view model, and connection, OS, model and resolution from DeviceInfoManager.
 */
package com.zalnenor.jalvilin.helpers

import android.content.Context
import com.zalnenor.jalvilin.R
import com.zalnenor.jalvilin.model.AppInfo
import com.zalnenor.jalvilin.utils.DeviceInfoManager
import com.zalnenor.jalvilin.viewModel.MainViewModel

object AppInfoHelper {
    fun getCurrentInfo(context: Context, viewModel: MainViewModel): AppInfo {
        val appName = context.applicationContext.getString(R.string.app_name)
        val userStatus = SharedPreferencesHelper.getUserStatus(context)
        val userData = viewModel.getUserData(context)
        val deviceID = SharedPreferencesHelper.getDeviceID(context)
        val androidID = SharedPreferencesHelper.getAuthID(context)

        // Arguments are positional, so their order must match the AppInfo constructor; with no
        // user data the email becomes "" and the id the string "null".
        return AppInfo(
            DeviceInfoManager.getWifiStatus(context).toString(),
            "Android",
            DeviceInfoManager.getOsVersion(),
            appName,
            "7.8",
            userStatus,
            userData?.email ?: "",
            "",
            "",
            DeviceInfoManager.getDeviceNameAndModel(),
            deviceID,
            androidID,
            DeviceInfoManager.getDeviceResolution(context),
            viewModel.getUserData(context)?.getId().toString(),
        )
    }
}

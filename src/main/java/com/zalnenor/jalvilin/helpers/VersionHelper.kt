package com.zalnenor.jalvilin.helpers

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

object VersionHelper {
    
    /**
     * Compatibility method for getting PackageInfo
     */
    private fun getPackageInfoCompat(pm: PackageManager, packageName: String, flags: Int = 0): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(packageName, flags)
        }
    }
    
    fun checkVersion(minVersion: String, context: Context): Boolean {
        val pm: PackageManager = context.packageManager
        val packageName: String = context.packageName

        val packageInfo: PackageInfo = getPackageInfoCompat(pm, packageName)
        // Versions compare as decimal numbers, so "1.10" ranks below "1.9". A versionName with two
        // dots, or a null one, throws here.
        return packageInfo.versionName!!.toDouble() >= minVersion.toDouble()
    }
}

/*
 * Tells whether the installed app's versionName is at least a given minimum. PackageInfo is read
 * through the flags-object overload on API 33 and above and through the int overload below that.
 * The two dotted versions are then compared part by part as numbers.
 */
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
    
    private fun compareVersions(a: String, b: String): Int {
        // Each dot-separated part must parse as an Int, so a part such as "2a" throws
        // NumberFormatException.
        val pa = a.split(".").map { it.toInt() }
        val pb = b.split(".").map { it.toInt() }
        for (i in 0 until maxOf(pa.size, pb.size)) {
            // Missing parts count as zero, so "1.2" equals "1.2.0" and "1.2.1" ranks above "1.2".
            val c = pa.getOrElse(i) { 0 }.compareTo(pb.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    fun checkVersion(minVersion: String, context: Context): Boolean {
        val pm: PackageManager = context.packageManager
        val packageName: String = context.packageName

        val packageInfo: PackageInfo = getPackageInfoCompat(pm, packageName)
        // Versions compare part by part as whole numbers, so "1.10" ranks above "1.9". A null
        // versionName throws here.
        return compareVersions(packageInfo.versionName!!, minVersion) >= 0
    }
}

package com.zalnenor.jalvilin.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log

object DeviceInfoManager {

    /**
     * This method returns the info if the device is connected to the Wifi network or not.
     */
    fun getWifiStatus(context: Context):Boolean{

        // Only the active network is checked, so Wi-Fi that is connected but not the default
        // network gives false. With no active network the capabilities are null, which also gives
        // false.
        val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connManager.activeNetwork
        val capabilities = connManager.getNetworkCapabilities(network)
        capabilities?.let {
            return if (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.e("DEVICE_INFO_MANAGER", "Conectado a Wifi")
                true
            } else {
                Log.e("DEVICE_INFO_MANAGER", "No conectado a Wifi")
                false
            }
        }
        return false
    }


    private const val TAG = "DEVICE_INFO_MANAGER"


    /**
     * This method returns the device name and the model
     */
    fun getDeviceNameAndModel(): String {
        // The manufacturer prefix is skipped when the model already contains it (case-sensitive),
        // e.g. "Acme" and "Acme X1" give "Acme X1" rather than "Acme Acme X1".
        val manufacturer = if (Build.MANUFACTURER != null) Build.MANUFACTURER else ""
        val model = if (Build.MODEL != null) Build.MODEL else ""
        return if (model.contains(manufacturer)) {
            model
        } else {
            "$manufacturer $model"
        }
    }


    /**
     * This method returns the os version of the device
     */
    fun getOsVersion(): String {
        return if (Build.VERSION.RELEASE.isNotEmpty()) {
            Build.VERSION.RELEASE
        } else {
            ""
        }
    }

    /**
     * This method returns the device resolution
     */
    fun getDeviceResolution(context: Context): String {
        // Pixel size from this context's current metrics, so width and height swap with
        // orientation, e.g. "1080x2340".
        val displayMetrics = context.resources.displayMetrics
        val screenWidth: Int = displayMetrics.widthPixels
        val screenHeight: Int = displayMetrics.heightPixels
        return "${screenWidth}x${screenHeight}"
    }


}

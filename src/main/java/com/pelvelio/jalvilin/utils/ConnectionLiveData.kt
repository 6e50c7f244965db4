/*
 * Publishes the device's connection state as LiveData, listening for connectivity broadcasts only
 * while the LiveData has active observers. onActive registers the receiver and onInactive
 * unregisters it, both through a weakly held context. Each broadcast makes the receiver query
 * ConnectivityManager and post a ConnectionModel with a type and a connected flag.
 */
package com.pelvelio.jalvilin.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import androidx.lifecycle.LiveData

import com.pelvelio.jalvilin.model.ConnectionModel

import java.lang.ref.WeakReference

class ConnectionLiveData(aContext: Context) : LiveData<ConnectionModel>() {

    /**
     * Held weakly so this object doesn't keep the context alive; once the context is collected,
     * registering and unregistering are silently skipped.
     */
    val context = WeakReference(aContext)

    override fun onActive() {
        super.onActive()
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context.get()?.registerReceiver(networkReceiver, filter)
    }

    override fun onInactive() {
        super.onInactive()
        context.get()?.unregisterReceiver(networkReceiver)
    }

    /**
     * Created during construction, so the same instance is registered in onActive and unregistered
     * in onInactive.
     */
    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Check to make sure the extras aren't null
            intent.extras?.let {
                // Check if we're connected or not
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetInfo = cm.activeNetworkInfo
                // No active or connected network means there is no connectivity whatsoever
                if (activeNetInfo == null || !activeNetInfo.isConnected) {
                    postValue(ConnectionModel(0, false))
                } else {
                    // Newer Android versions expose the transport through network capabilities
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
                        if (networkCapabilities != null) {
                            // Wi-Fi is tested first, so a network reporting both Wi-Fi and
                            // cellular is posted as WIFI. A network with neither transport, or
                            // with null capabilities, posts nothing, and observers keep the last
                            // value.
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                postValue(ConnectionModel(ConnectionModel.WIFI, true))
                            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                postValue(ConnectionModel(ConnectionModel.MOBILE, true))
                            }
                        }
                    } else {
                        // Check for older android version number
                        when (activeNetInfo?.type) {
                            // Below API 23 the legacy network type decides; any other type posts
                            // nothing.
                            ConnectivityManager.TYPE_WIFI ->
                                postValue(ConnectionModel(ConnectionModel.WIFI, true))
                            ConnectivityManager.TYPE_MOBILE ->
                                postValue(ConnectionModel(ConnectionModel.MOBILE, true))
                            else-> {}
                        }
                    }
                }
            }
        }
    }
}

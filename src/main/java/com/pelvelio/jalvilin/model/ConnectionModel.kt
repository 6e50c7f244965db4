/*
 * Connection state made of an Int type and a connected flag, with WIFI and MOBILE constants.
 */
package com.pelvelio.jalvilin.model

class ConnectionModel(val type: Int, val isConnected: Boolean) {

    companion object {
        const val WIFI = 1
        const val MOBILE = 2
    }
}

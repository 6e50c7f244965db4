/*
 * Callback that receives the alert list used to update a notification badge count.
 */
package com.zalnenor.jalvilin.fragments

import com.zalnenor.jalvilin.model.Alert

interface AlertasInterface {
    fun updateNotificationsBadgeCount(alertas: MutableList<Alert>)
}

/*
 * Callbacks that a notifications request reports to: the alert list, or a tagged error.
 */
package com.zalnenor.jalvilin.api.notifications

import com.zalnenor.jalvilin.model.Alert

interface NotificationsPresenter {
    fun onSuccessGetNotifications(notifications : List<Alert>)
    fun onErrorApi(tag: String, error: Throwable)
}

/*
 * Declares one callback, onDismissAndGetAlerts, for implementers to supply.
 */
package com.zalnenor.jalvilin.adapters

interface IAlertsDialog {
    fun onDismissAndGetAlerts()
}

/*
 * Declares two callbacks, onDismissAndGoHome and onLogoutAndShowLogin, for implementers to supply.
 */
package com.zalnenor.jalvilin.adapters

interface IWallModal {
    fun onDismissAndGoHome()
    fun onLogoutAndShowLogin()
}

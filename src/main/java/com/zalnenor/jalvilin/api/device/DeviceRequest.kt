/*
 * Open class holding app, user, device, operating system, screen and Wi-Fi details as read-only
 * constructor properties.
 */
package com.zalnenor.jalvilin.api.device

open class DeviceRequest(
    val app: String,
    val appVersion: String,
    val currentUserStatus: String,
    val email: String,
    val os: String,
    val device: String,
    val deviceId: String,
    val userId: String,
    val osVersion: String,
    val screenSize: String,
    val isWifi: Boolean,
){

}

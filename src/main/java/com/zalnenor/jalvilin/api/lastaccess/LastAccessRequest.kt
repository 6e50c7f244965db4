/*
 * Builds the last-access body from AppInfo fields, in DeviceRequest's order.
 */
package com.zalnenor.jalvilin.api.lastaccess

import com.zalnenor.jalvilin.api.device.DeviceRequest
import com.zalnenor.jalvilin.model.AppInfo

/**
 * Construction throws if isWifi is not exactly "true" or "false".
 */
class LastAccessRequest(
    appInfo: AppInfo
) : DeviceRequest(appInfo.app, appInfo.appVersion, appInfo.currentUserStatus, appInfo.email, appInfo.os, appInfo.device, appInfo.deviceId, appInfo.userId, appInfo.osVersion, appInfo.screenSize, appInfo.isWifi.toBooleanStrict())

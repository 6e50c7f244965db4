/*
 * Callbacks through which DeviceService reports a fetched Device, a failed response or an
 * exception.
 */
package com.zalnenor.jalvilin.api.device

import com.zalnenor.jalvilin.model.Device

interface DevicePresenter {

    fun onSuccessGetDeviceId(device: Device)
    fun onErrorGetDeviceId(tag: String, t: Throwable)
    fun onErrorApi(tag: String, t: Throwable)

}

/*
 * Holds one device identifier, which Gson reads and writes under the JSON name uuid.
 */
package com.zalnenor.jalvilin.model

import com.google.gson.annotations.SerializedName

data class Device (

    @SerializedName("uuid")
    var deviceId: String = ""

)

/*
 * Radio entry parsed by Gson; every field is nullable and starts as null.
 */
package com.zalnenor.jalvilin.model

import com.google.gson.annotations.SerializedName

data class RadioItem(
    val schedule: String?=null,
    val image: String?=null,
    @SerializedName("program_name") val programName: String?=null,
    val description: String?=null,
    val source: String?=null,
    @SerializedName("url_stream") val urlStream: String?=null,
    val player: String?=null,
    val name: String?=null,
    val host: String?=null,
    val team: String?=null
)

/*
 * Gson maps the JSON keys ok, acknowledged, message and deletedCount onto these fields through
 * their SerializedName annotations, so renaming a property keeps the key.
 */
package com.zalnenor.jalvilin.model

import com.google.gson.annotations.SerializedName

data class BookmarkDeleteResponse(
    @SerializedName("ok") val ok: Int,
    @SerializedName("acknowledged") val acknowledged: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("deletedCount") val deletedCount: Int
)

/*
 * Holds a JSON reply that Gson parses by the SerializedName keys: an acknowledged flag, an
 * insertedId and a Bookmark payload.
 */
package com.zalnenor.jalvilin.model

import com.google.gson.annotations.SerializedName

data class GenericResponse (
    @SerializedName("acknowledged")
    val acknowledged: Boolean,
    @SerializedName("insertedId")
    val insertedId: String,
    @SerializedName("data")
    val data: Bookmark
)

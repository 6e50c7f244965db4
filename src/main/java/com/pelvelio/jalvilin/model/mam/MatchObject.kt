/*
 * Gson-mapped id/name/nationality record; the id comes from JSON key _id.
 */
package com.pelvelio.jalvilin.model.mam

import com.google.gson.annotations.SerializedName

class MatchObject {
    @SerializedName("_id")
    var id: Int? = null

    var name: String? = null

    var nationality: String? = null
}

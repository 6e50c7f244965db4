/*
 * Holds one match event as Gson maps it; every field is nullable and stays null unless the JSON
 * sets it.
 */
package com.pelvelio.jalvilin.model.mam

import com.google.gson.annotations.SerializedName

class MatchEvent {
    var code: String? = null

    @SerializedName("event_id")
    var eventId: Long? = null

    @SerializedName("match_period")
    var matchPeriod: String? = null

    var minute: String? = null

    var name: String? = null

    var playerName: String? = null

    var timestamp: Long? = null

    var timestampGMT: Long? = null
}

package com.pelvelio.jalvilin.model.mam

import com.google.gson.annotations.SerializedName

open class MatchTeam {
    var cards: ArrayList<MatchEvent>? = null

    var goals: ArrayList<MatchEvent>? = null

    var golesDefPenales: Int? = null

    @SerializedName("_id")
    var id: Int? = null

    var name: String? = null

    var players: ArrayList<MatchObject>? = null

    var shootout: ArrayList<Any>? = null

    var shortName: String? = null

    // Falls back to the first four letters of the name, then to the first player's name
    var displayName: String? = null
        get() {
            // Order matters: a null or blank shortName falls through to the next source.
            shortName?.takeIf { it.isNotBlank() }?.let {
                return it
            }
            name?.let {
                // Takes before trimming, so " Boca" becomes "BOC", only three letters.
                return it.take(4).toUpperCase().trim()
            }
            players?.let {
                it.firstOrNull()?.name?.let { name ->
                    return name
                }
            }
            return null
        }

    // Always built from the team id; the stored value is ignored
    var imageUrl: String? = null
        get() {
            return "http://api.sportsfeed.example:80/api/mobile/v2/mam/images/$id?apikey=YOUR_API_KEY"
        }

    /**
     * Base teams always report 0; subclasses override this with their own score data.
     */
    open fun getScore(): Int {
        return 0
    }
}

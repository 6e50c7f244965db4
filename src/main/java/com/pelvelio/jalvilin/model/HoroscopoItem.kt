/*
 * Describes one sign's horoscope, with its since and until bounds and the entries for it.
 */
package com.pelvelio.jalvilin.model

import com.google.gson.annotations.SerializedName

class HoroscopoItem {
    /**
     * Maps the JSON key "_id".
     */
    @SerializedName("_id")
    var id: String? = null
    var sign: String? = null
    var since: String? = null
    var until: String? = null

    /**
     * Maps the JSON key "data" to the entry list.
     */
    @SerializedName("data")
    var horoscopoDataItems: List<HoroscopoDataItem>? = null

}

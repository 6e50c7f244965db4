/*
 * Base list item for one match, filled by Gson from match JSON and shown through ViewType under a
 * single view type id. Subclasses supply the two teams through getHome/getAway, typed per sport.
 */
package com.pelvelio.jalvilin.model.mam

import com.google.gson.annotations.SerializedName
import com.pelvelio.jalvilin.model.ViewType
import java.util.Date

abstract class ViewTypeMaM: ViewType() {

    var category: MatchObject? = null

    var date: String? = null

    var dateTime: Date? = null

    var deporte: MatchObject? = null

    var ficha: Boolean? = null

    var hour: String? = null

    @SerializedName("_id")
    var id: Int? = null

    var lineup: Boolean? = null

    var mam: Boolean? = null

    @SerializedName("match_period")
    var matchPeriod: String? = null

    var modificatedAt: Date? = null

    var originalType: String? = null

    @SerializedName("start_period")
    var startPeriod: Long? = null

    @SerializedName("start_periodGMT")
    var startPeriodGMT: Long? = null

    var startGMT: Long? = null

    var season: MatchObject? = null

    /**
     * Non-null and false by default.
     */
    var shouldRequestUpdate: Boolean = false

    var sport: String? = null

    var status: String? = null

    var time: String? = null

    var type: String? = null

    /**
     * Every subclass reports VIEWTYPE_MAM unless it overrides this.
     */
    override var viewTypeId: Int = VIEWTYPE_MAM

    /**
     * Always false, so no two match items ever compare as having equal contents.
     */
    override fun areContentsTheSame(otherItem: ViewType): Boolean {
        return false
    }

    abstract fun getHome(): MatchTeam?
    abstract fun getAway(): MatchTeam?

    companion object {
        const val VIEWTYPE_MAM = -124
    }
}

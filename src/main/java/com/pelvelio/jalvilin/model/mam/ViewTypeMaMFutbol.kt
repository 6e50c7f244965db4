/*
 * Match item whose home and away sides are MatchTeamFutbol; the covariant getHome/getAway
 * overrides return that narrower type, and the setters accept only it.
 */
package com.pelvelio.jalvilin.model.mam

class ViewTypeMaMFutbol: ViewTypeMaM() {
    private var home: MatchTeamFutbol? = null
    private var away: MatchTeamFutbol? = null

    override fun getHome(): MatchTeamFutbol? {
        return home
    }

    fun setHome(home: MatchTeamFutbol?) {
        this.home = home
    }

    override fun getAway(): MatchTeamFutbol? {
        return away
    }

    fun setAway(away: MatchTeamFutbol?) {
        this.away = away
    }
}

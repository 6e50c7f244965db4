/*
 * Match item whose home and away sides are MatchTeamTenis; the covariant getHome/getAway overrides
 * return that narrower type, and the setters accept only it.
 */
package com.pelvelio.jalvilin.model.mam

class ViewTypeMaMTenis: ViewTypeMaM() {
    private var home: MatchTeamTenis? = null
    private var away: MatchTeamTenis? = null

    override fun getHome(): MatchTeamTenis? {
        return home
    }

    fun setHome(home: MatchTeamTenis?) {
        this.home = home
    }

    override fun getAway(): MatchTeamTenis? {
        return away
    }

    fun setAway(away: MatchTeamTenis?) {
        this.away = away
    }
}

/*
 * Match item without team data: getHome and getAway always return null.
 */
package com.pelvelio.jalvilin.model.mam

class ViewTypeMaMOther: ViewTypeMaM() {

    override fun getHome(): MatchTeam? {
        return null
    }

    override fun getAway(): MatchTeam? {
        return null
    }
}

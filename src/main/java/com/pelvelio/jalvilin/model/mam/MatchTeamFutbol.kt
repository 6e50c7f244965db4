/*
 * Team variant holding one nullable integer score; getScore reports null as 0, while getScoreValue
 * keeps the null.
 */
package com.pelvelio.jalvilin.model.mam

class MatchTeamFutbol: MatchTeam() {

    private var score: Int? = null

    fun getScoreValue() = score

    fun setScore(score: Int?) {
        this.score = score
    }

    override fun getScore(): Int {
        return this.score ?: 0
    }
}

/*
 * Team variant holding a list of score entries; getScore reports only the first entry's score.
 */
package com.pelvelio.jalvilin.model.mam

class MatchTeamTenis: MatchTeam() {
    private var score: ArrayList<ScoreObject>? = null

    fun getScoreList() = score

    fun setScore(scoreObject: ArrayList<ScoreObject>?) {
        score = scoreObject
    }

    override fun getScore(): Int {
        // A null list, an empty list or a null first score all give 0, so scores [null, 6] yield
        // 0, not 6.
        score?.let {
            it.firstOrNull()?.let { scoreObject ->
                scoreObject.score?.let { scoreTen ->
                    return scoreTen
                }
            }
        }
        return 0
    }
}

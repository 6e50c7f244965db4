/*
 * One score entry: an integer score plus a tiebreak score kept as text.
 */
package com.pelvelio.jalvilin.model.mam

class ScoreObject {
    var score: Int? = null

    var tiebreakScore: String? = null
}

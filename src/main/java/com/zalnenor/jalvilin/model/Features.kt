/*
 * Immutable record of nine nullable values. preparationTime defaults to null and the others to an
 * empty string or zero, so null and empty can both mean unset.
 */
package com.zalnenor.jalvilin.model

data class Features(
    val cost: String? = "",
    val score: Int? = 0,
    val preparationTime: Int? = null,
    val typeOfCuisine: String? = "",
    val calories: Int? = 0,
    val drink: String? = "",
    val cookingTime: Int? = 0,
    val portions: Int? = 0,
    val label: String? = "",
)

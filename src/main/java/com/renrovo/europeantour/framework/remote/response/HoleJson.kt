/*
 * Holds one hole's par, length in yards and metres, scoring average, rank and score-type counts.
 */
package com.renrovo.europeantour.framework.remote.response

data class HoleJson(
    val HoleNo: Int?,
    val HolePar: Int?,
    val Yards: Double?,
    val Metres: Double?,
    val Average: Double?,
    val Rank: Int?,
    val Eagles: Int?,
    val Birdies: Int?,
    val Pars: Int?,
    val Bogeys: Int?,
    val Dbogeys: Int?
)

/*
 * Gson response model for one scorecard hole, with every field nullable; the JSON keys "1" and "2"
 * nest two more objects of this same type under each hole.
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName

data class MatchplayScorecardHoleJson(
    val HoleNo: Int? = null,
    val HoleOrder: Int? = null,
    val Par: Int? = null,
    val IsPlayoff: Boolean? = null,
    val Winner: Int? = null,
    @SerializedName("1") val one: MatchplayScorecardHoleJson? = null,
    @SerializedName("2") val two: MatchplayScorecardHoleJson? = null,
    val Strokes: String? = null,
    val ScoreToPar: Int? = null,
    val ScoreClass: String? = null,
    val MatchState: String? = null
)

/*
 * Holds one match parsed from JSON by Gson, with its two sides read from the keys "1" and "2".
 */
package com.renrovo.europeantour.framework.remote.response

import com.google.gson.annotations.SerializedName

data class MatchJson(
    val MatchId: Int? = 0,
    val SortOrder: Int? = 0,
    val BracketPos: Int? = 0,
    val CourseNo: Int? = 0,
    val PoolId: Int? = 0,
    val DayPlayed: Int? = 0,
    val TeeTime: String? = "",
    val HoleNo: Int? = 0,
    val MatchStatus: Int? = -1,
    val MatchState: String? = "",
    val PlayoffResult: String? = "",
    val Leader: Int? = 0,
    @SerializedName("1")
    val one: MatchSideJson? = MatchSideJson(),
    @SerializedName("2")
    val two: MatchSideJson? = MatchSideJson())

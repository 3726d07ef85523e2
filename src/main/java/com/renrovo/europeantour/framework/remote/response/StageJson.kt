package com.renrovo.europeantour.framework.remote.response

/**
 * One stage (round) of a match-play event with its matches. Every field is nullable.
 */
data class StageJson(
    val StageId: String? = null,
    val StageDesc: String? = null,
    val StageStatus: Int? = null,
    val Matches: List<MatchJson>? = null
)

/*
 * Scorecard response: event, match and course numbers plus a Holes list of
 * MatchplayScorecardHoleJson entries, which defaults to empty.
 */
package com.renrovo.europeantour.framework.remote.response

data class MatchplayScorecardJson(
    val EventId: Int? = null,
    val MatchId: Int? = null,
    val CourseNo: Int? = null,
    val LastUpdated: String? = null,
    val PlayoffType: Int? = null,
    val Holes: List<MatchplayScorecardHoleJson> = listOf()
)

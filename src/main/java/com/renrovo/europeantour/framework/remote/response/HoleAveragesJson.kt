/*
 * Groups per-course hole statistics for one event round.
 */
package com.renrovo.europeantour.framework.remote.response

/**
 * EventId and RoundNo have no defaults, so callers must pass them, even as null.
 */
data class HoleAveragesJson(
    val EventId: Int?,
    val RoundNo: Int?,
    val Courses: List<HoleCourseJson>? = emptyList()
)

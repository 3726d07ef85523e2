/*
 * Pairs one course id with its per-hole statistics, nested under HoleAveragesJson.
 */
package com.renrovo.europeantour.framework.remote.response

data class HoleCourseJson(
    val CourseId: Int?,
    val Holes: List<HoleJson>? = emptyList()
)

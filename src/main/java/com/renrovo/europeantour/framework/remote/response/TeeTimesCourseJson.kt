/*
 * Holds one course's identifier and its list of matches, both defaulting to null.
 */
package com.renrovo.europeantour.framework.remote.response

data class TeeTimesCourseJson(
    val CourseId: String? = null,

    val Matches: List<TeeTimesMatchJson>? = null
) {
}

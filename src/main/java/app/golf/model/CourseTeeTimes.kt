/*
 * Pairs a course id with per-match tee times, all defaulted.
 */
package app.golf.model

data class CourseTeeTimes(
        val id: String = "",
        val matches: List<MatchTeeTimes> = emptyList())

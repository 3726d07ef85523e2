/*
 * Tee times for one round of an event, grouped by course; every field defaults to empty.
 */
package app.golf.model

data class EventTeeTimes(
    val id: String = "",
    val roundNo: Int = 0,
    val courses: List<CourseTeeTimes> = emptyList(),
    val lastUpdated: String = ""
)

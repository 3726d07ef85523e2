/*
 * Holds one tour year's schedule as a list of month entries.
 */
package app.golf.model

data class ScheduledEvents(
    val id: String = "",
    val tourId: Int = 0,
    val year: Int = 0,
    val months: List<MonthScheduledEvents> = emptyList()
)

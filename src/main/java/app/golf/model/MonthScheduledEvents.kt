/*
 * Collects scheduled events under a month number that defaults to zero.
 */
package app.golf.model

data class MonthScheduledEvents(
    val month: Int = 0,
    val events: List<EventScheduledEvents> = emptyList()
)

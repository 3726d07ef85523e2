/*
 * Pairs a month number with its events; month defaults to 0, while events defaults to null.
 */
package com.renrovo.europeantour.framework.remote.response

data class ScheduledEventsMonthJson (
        val month: Int? = 0,
        val events: List<ScheduledEventsEventJson>? = null
)

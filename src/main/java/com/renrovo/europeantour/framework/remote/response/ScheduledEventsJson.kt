/*
 * Groups a year's events into months, tied to a tour ID; every field is nullable and defaults to
 * null.
 */
package com.renrovo.europeantour.framework.remote.response

data class ScheduledEventsJson(
        val id: String? = null,
        val tourId: Int? = null,
        val year: Int? = null,
        val months: List<ScheduledEventsMonthJson>? = null)

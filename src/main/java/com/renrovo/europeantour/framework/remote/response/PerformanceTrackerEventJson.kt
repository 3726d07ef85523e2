/*
 * Holds one event row of a performance tracker: rank, points, finishing position, dates and a key
 * id.
 */
package com.renrovo.europeantour.framework.remote.response

/**
 * Every property is nullable, and each defaults to zero or an empty string when left out.
 */
data class PerformanceTrackerEventJson(
    val EventNumber: Int? = 0,
    val Rank: Int? = 0,
    val TotalPoints: Double? = 0.0,
    val EventId: Int? = 0,
    val EventName: String? = "",
    val CountryCode: String? = "",
    val EventDate: String? = "",
    val EndDate: String? = "",
    val EventSponsor: String? = "",
    val EventPosition: Int? = 0,
    val EventPoints: Double? = 0.0,
    val KeyId: Int? = 0,
)

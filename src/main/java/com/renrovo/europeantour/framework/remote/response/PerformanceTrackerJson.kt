/*
 * Holds a player's season summary: counts of first, second, third and fourth-to-tenth finishes,
 * membership values, and lists of events and keys.
 */
package com.renrovo.europeantour.framework.remote.response

/**
 * The Events and Keys lists can still be null, but they default to empty lists.
 */
data class PerformanceTrackerJson(
    val PlayerId: String? = "",
    val LastUpdated: String? = "",
    val Season: Int? = 0,
    val TourId: Int? = 0,
    val CurrentEvent: Int? = 0,
    val TotalEvents: Int? = 0,
    val PositionFirst: Int? = 0,
    val PositionSecond: Int? = 0,
    val PositionThird: Int? = 0,
    val PositionFourToTen: Int? = 0,
    val MerbershipValue: Int? = 0,
    val MembershipDesc: String? = "",
    val MaxRankValue: Int? = 0,
    val Events: List<PerformanceTrackerEventJson>? = emptyList(),
    val Keys: List<PerformanceTrackerKeyJson>? = emptyList(),
)

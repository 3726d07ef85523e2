/*
 * Holds a player's tour standing as parsed from JSON: points, rank with its display label, events
 * played and wins; each field may be null.
 */
package com.renrovo.europeantour.framework.remote.response

data class TourStatJson(
    val tourId: Int? = null,
    val currentPoints: Double? = null,
    val currentRank: Int? = null,
    val currentRankLabel: String? = null,
    val eventsPlayed: Int? = null,
    val eventWins: Int? = null,
    val careerWins: Int? = null,
    val eventWinsLabel: String? = null
)

/*
 * Holds one tour's standing and statistics for a single player, as nested inside the Tours list of
 * PlayerInfoJson.
 */
package com.renrovo.europeantour.framework.remote.response.player.info

/**
 * Points and earnings are Doubles, while SeasonsPlayed keeps seasons as plain strings without
 * parsing them.
 */
data class TourJson(
        val TourId: Int? = null,
        val CurrentPoints: Double? = null,
        val CurrentRank: Int? = null,
        val Category: String? = null,
        val CareerWins: Int? = null,
        val EventsPlayed: Int? = null,
        val EventWins: Int? = null,
        val EventsTopFive: Int? = null,
        val EventsTopTen: Int? = null,
        val Earnings: Double? = null,
        val SeasonsPlayed: List<String>? = null
)

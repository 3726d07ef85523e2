/*
 * Holds one tour's totals for a player, plus a nullable list of PlayerCareerSeasonJson entries,
 * one per season.
 */
package com.renrovo.europeantour.framework.remote.response.player.careerrecords

data class PlayerCareerTourJson (
    val TourId: Int? = null,
    val EventsPlayed: Int? = null,
    val EventWins: Int? = null,
    val Earnings: Double? = null,
    val Seasons: List<PlayerCareerSeasonJson>? = null
)

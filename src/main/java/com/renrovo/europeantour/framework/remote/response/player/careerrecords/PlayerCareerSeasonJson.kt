/*
 * Holds one season of a player's career statistics: event counts, placings, averages, points and
 * earnings.
 */
package com.renrovo.europeantour.framework.remote.response.player.careerrecords

/**
 * Each property defaults to null, so missing values stay null rather than zero.
 */
data class PlayerCareerSeasonJson (
    val Season: Int? = null,
    val Rank: Int? = null,
    val EventsPlayed: Int? = null,
    val CutsMade: Int? = null,
    val EventWins: Int? = null,
    val PlacedSecond: Int? = null,
    val PlacedThird: Int? = null,
    val PlacedFourToTen: Int? = null,
    val AveragePosition: Int? = null,
    val StrokeAverage: Double? = null,
    val Points: Double? = null,
    val Earnings: Double? = null
)

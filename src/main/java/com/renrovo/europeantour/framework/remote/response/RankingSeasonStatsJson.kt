/*
 * Carries one season's ranking figures: year, rank, tournament count, points and earnings.
 */
package com.renrovo.europeantour.framework.remote.response

data class RankingSeasonStatsJson(
    val Year: Int = 0,
    val Rank: Int = 0,
    val Tournaments: Int = 0,
    val Points: Double = 0.0,
    val Earnings: Double = 0.0
)

/*
 * Pairs the current and previous seasons' ranking figures, each defaulting to an all-zero season.
 */
package com.renrovo.europeantour.framework.remote.response

data class RankingStatsJson(
    val CurrentSeason: RankingSeasonStatsJson = RankingSeasonStatsJson(),
    val PreviousSeason: RankingSeasonStatsJson = RankingSeasonStatsJson()
)

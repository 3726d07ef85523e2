package app.golf.model

/**
 Data class for the current and previous season player stats

 currentSeason      = Current season player stats
 previousSeason     = Previous season player stats
 */
data class RankingStatsEntity(
    val currentSeason: RankingSeasonStatsEntity = RankingSeasonStatsEntity(),
    val previousSeason: RankingSeasonStatsEntity = RankingSeasonStatsEntity()
)

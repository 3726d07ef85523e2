package app.golf.model

/**
 Data class for the current and previous season player stats

 currentSeason      = Current season player stats
 previousSeason     = Previous season player stats
 */
data class RankingStatsEntity(
    val currentSeason: RankingSeasonStats = RankingSeasonStats(),
    val previousSeason: RankingSeasonStats = RankingSeasonStats()
)

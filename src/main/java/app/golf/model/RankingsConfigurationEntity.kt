package app.golf.model

/**
 Data class representing the configuration items for the Rankings
 */
data class RankingsConfigurationEntity(
    private val general: Int = 0,
    private val megamenuRankings: Int = 0,
    private val projectedRankings: Int = 0,
    private val rankingsPage: Int = 0,
    val mobileAppRankingTourSeason: Int = 0,
    private val mobileAppPerformanceTracker: Int = 0,
    private val pastChampions: Int = 0
)

package golf.player.stats

/**
 * A player's stats on one tour, season by season.
 */
data class PlayerStatsEntity(
    val playerId: Int? = null,
    val tourId: Int? = null,
    val seasons: List<PlayerSeasonStatsEntity> = emptyList()
)

data class PlayerSeasonStatsEntity(val season: Int, val stats: List<PlayerStatEntity>)

data class PlayerStatEntity(val statName: String, val rank: Int, val value: Double, val tourAvg: Double)

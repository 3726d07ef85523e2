/*
 * One season's rank, event count, points and earnings.
 */
package app.golf.model

data class RankingSeasonStatsEntity(
    val year: Int = 0,
    val rank: Int = 0,
    val tournaments: Int = 0,
    val points: Double = 0.0,
    val earnings: Double = 0.0
)

/*
 * Groups one player's season and ranking statistics for a tour and season, tagged with type and
 * id.
 */
package app.golf.model

data class PlayerSeasonScoreCardEntity(
    val playerId: Int = 0,
    val tourId: Int = 0,
    val season: Int = 0,
    val seasonStats: SeasonStatsEntity = SeasonStatsEntity(),
    val rankingStats: RankingStatsEntity = RankingStatsEntity(),
    val type: String = "",
    val id: String = ""
)

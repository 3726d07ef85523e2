/*
 * Maps a player statistics response into entities, going from the player to the seasons to single
 * stats, and drops null list entries at each level.
 */
package app.remote.mapper

import golf.player.stats.PlayerSeasonStatsEntity
import golf.player.stats.PlayerStatEntity
import golf.player.stats.PlayerStatsEntity
import com.renrovo.europeantour.framework.remote.response.player.stats.PlayerSeasonJson
import com.renrovo.europeantour.framework.remote.response.player.stats.PlayerStatJson
import com.renrovo.europeantour.framework.remote.response.player.stats.PlayerStatsJson

open class PlayerStatsMapper {

    /**
     * PlayerId and TourId are passed through with no fallback, unlike the season and stat fields.
     */
    open fun toPlayerStats(json: PlayerStatsJson) =
        PlayerStatsEntity(
            playerId = json.PlayerId,
            tourId = json.TourId,
            seasons = json.Seasons.orEmpty().filterNotNull().map(::toSeasonStats)
        )

    open fun toSeasonStats(json: PlayerSeasonJson) =
        PlayerSeasonStatsEntity(
            season = json.Season ?: 0,
            stats = json.Stats.orEmpty().filterNotNull().map(::toStat)
        )

    /**
     * A missing value or tour average becomes 0.0 and a missing rank becomes 0, so a stat with no
     * data reads as zero.
     */
    open fun toStat(json: PlayerStatJson) =
        PlayerStatEntity(
            statName = json.StatName.orEmpty(),
            rank = json.StatRank ?: 0,
            value = json.StatValue ?: 0.0,
            tourAvg = json.StatTourAvg ?: 0.0
        )
}

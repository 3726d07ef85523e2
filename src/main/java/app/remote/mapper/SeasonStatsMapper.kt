package app.remote.mapper

import app.golf.model.PlayerSeasonScoreCard
import app.golf.model.RankingSeasonStats
import app.golf.model.RankingStatsEntity
import app.golf.model.SeasonStats
import com.renrovo.europeantour.framework.remote.response.SeasonStatsScoreCardJson

/**
 * Copies fields through as they are, with no defaults. The nested seasonStats, rankingStats,
 * currentSeason and previousSeason objects are dereferenced directly, so nullability follows the
 * JSON types.
 */
class SeasonStatsMapper {

    fun toPlayerSeasonStats(json: SeasonStatsScoreCardJson): PlayerSeasonScoreCard {
        return PlayerSeasonScoreCard(
                playerId = json.playerId,
                tourId = json.tourId,
                season = json.season,
                seasonStats = json.seasonStats.run {
                    // Inside run the JSON stats object is the receiver, so each bare name reads
                    // its field. drivingAccuracyAvg is renamed to drivingAccuracyAverage, and all
                    // other names match one to one.
                    SeasonStats(
                        drivingAccuracyPct = drivingAccuracyPct,
                        drivingAccuracyAverage = drivingAccuracyAvg,
                        drivingAccuracyRank = drivingAccuracyRank,
                        drivingDistanceYards = drivingDistanceYards,
                        drivingDistanceAvg = drivingDistanceAvg,
                        drivingDistanceRank = drivingDistanceRank,
                        girPct = girPct,
                        girAvg = girAvg,
                        girRank = girRank,
                        puttsPerRound = puttsPerRound,
                        puttsPerRoundAvg = puttsPerRoundAvg,
                        puttsPerRoundRank = puttsPerRoundRank,
                        puttsPerGir = puttsPerGir,
                        puttsPerGirAvg = puttsPerGirAvg,
                        puttsPerGirRank = puttsPerGirRank,
                        strokes = strokes,
                        strokesAvg = strokesAvg,
                        strokesRank = strokesRank,
                        scramblesPct = scramblesPct,
                        scramblesAvg = scramblesAvg,
                        scramblesRank = scramblesRank
                    )
                },
                rankingStats =  json.rankingStats.run {
                    // The current and previous seasons go through the same field-for-field copy. A
                    // change to RankingSeasonStats must be made in both blocks.
                    RankingStatsEntity(
                        currentSeason = currentSeason.run {
                            // year, rank, tournaments, points and earnings resolve against
                            // currentSeason, the receiver of run.
                            RankingSeasonStats(
                                year = year,
                                rank = rank,
                                tournaments = tournaments,
                                points = points,
                                earnings = earnings
                            )
                        },
                        previousSeason = previousSeason.run {
                            // The fields resolve against previousSeason, the receiver of this run.
                            RankingSeasonStats(
                                year = year,
                                rank = rank,
                                tournaments = tournaments,
                                points = points,
                                earnings = earnings
                            )
                        }
                    )
                },
                type = json.type,
                id = json.id
        )
    }

}

package app.remote.mapper

import app.golf.model.PlayerSeasonScoreCardEntity
import app.golf.model.RankingSeasonStatsEntity
import app.golf.model.RankingStatsEntity
import app.golf.model.SeasonStatsEntity
import com.renrovo.europeantour.framework.remote.response.SeasonStatsScoreCardJson

/**
 * Copies fields through as they are, with no defaults. The nested seasonStats, rankingStats,
 * currentSeason and previousSeason objects are dereferenced directly, so nullability follows the
 * JSON types.
 */
class SeasonStatsMapper {

    fun toPlayerSeasonStats(json: SeasonStatsScoreCardJson): PlayerSeasonScoreCardEntity {
        return PlayerSeasonScoreCardEntity(
                playerId = json.playerId,
                tourId = json.tourId,
                season = json.season,
                seasonStats = json.seasonStats.run {
                    // Inside run the JSON stats object is the receiver, so each bare name reads
                    // its field. drivingAccuracyAvg is renamed to drivingAccuracyAverage, and all
                    // other names match one to one.
                    SeasonStatsEntity(
                        drivingAccuracyPct = DrivingAccuracyPct,
                        drivingAccuracyAverage = DrivingAccuracyAvg,
                        drivingAccuracyRank = DrivingAccuracyRank,
                        drivingDistanceYards = DrivingDistanceYards,
                        drivingDistanceAvg = DrivingDistanceAvg,
                        drivingDistanceRank = DrivingDistanceRank,
                        girPct = GirPct,
                        girAvg = GirAvg,
                        girRank = GirRank,
                        puttsPerRound = PuttsPerRound,
                        puttsPerRoundAvg = PuttsPerRoundAvg,
                        puttsPerRoundRank = PuttsPerRoundRank,
                        puttsPerGir = PuttsPerGir,
                        puttsPerGirAvg = PuttsPerGirAvg,
                        puttsPerGirRank = PuttsPerGirRank,
                        strokes = strokes,
                        strokesAvg = StrokesAvg,
                        strokesRank = StrokesRank,
                        scramblesPct = ScramblesPct,
                        scramblesAvg = ScramblesAvg,
                        scramblesRank = ScramblesRank
                    )
                },
                rankingStats =  json.rankingStats.run {
                    // The current and previous seasons go through the same field-for-field copy. A
                    // change to RankingSeasonStatsEntity must be made in both blocks.
                    RankingStatsEntity(
                        currentSeason = CurrentSeason.run {
                            // year, rank, tournaments, points and earnings resolve against
                            // currentSeason, the receiver of run.
                            RankingSeasonStatsEntity(
                                year = year,
                                rank = Rank,
                                tournaments = Tournaments,
                                points = points,
                                earnings = Earnings
                            )
                        },
                        previousSeason = PreviousSeason.run {
                            // The fields resolve against previousSeason, the receiver of this run.
                            RankingSeasonStatsEntity(
                                year = year,
                                rank = Rank,
                                tournaments = Tournaments,
                                points = points,
                                earnings = Earnings
                            )
                        }
                    )
                },
                type = json.type,
                id = json.id
        )
    }

}

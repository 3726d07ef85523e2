/*
 * Builds a player's season scorecard entity from the season stats response. It copies two nested
 * groups field for field: the season statistics, and the ranking figures for the current and
 * previous seasons. The nested run blocks make each JSON object the receiver, so its fields can be
 * named bare.
 */
package app.remote.mapper

import app.golf.model.PlayerSeasonScoreCardEntity
import app.golf.model.RankingSeasonStatsEntity
import app.golf.model.RankingStatsEntity
import app.golf.model.SeasonStatsEntity
import com.renrovo.europeantour.framework.remote.response.SeasonStatsScoreCardJson

class SeasonStatsMapper {

    /**
     * Unlike the other mappers here, this one gives no value a default. Each field, including type
     * and id, is passed on exactly as received, so whatever the response holds, null or not,
     * reaches the entity unchanged.
     */
    fun toPlayerSeasonStats(json: SeasonStatsScoreCardJson): PlayerSeasonScoreCardEntity {
        return PlayerSeasonScoreCardEntity(
                playerId = json.PlayerId,
                tourId = json.TourId,
                season = json.Season,
                seasonStats = json.SeasonStats.run {
                    // Inside run the JSON stats object is the receiver, so each bare name reads
                    // its field. drivingAccuracyAvg keeps its name, and all
                    // other names match one to one.
                    SeasonStatsEntity(
                        drivingAccuracyPct = DrivingAccuracyPct,
                        drivingAccuracyAvg = DrivingAccuracyAvg,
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
                        strokes = Strokes,
                        strokesAvg = StrokesAvg,
                        strokesRank = StrokesRank,
                        scramblesPct = ScramblesPct,
                        scramblesAvg = ScramblesAvg,
                        scramblesRank = ScramblesRank
                    )
                },
                rankingStats =  json.RankingStats.run {
                    // The current and previous seasons go through the same field-for-field copy. A
                    // change to RankingSeasonStatsEntity must be made in both blocks.
                    RankingStatsEntity(
                        currentSeason = CurrentSeason.run {
                            // Within this inner run the receiver is CurrentSeason, and bare names
                            // resolve against the innermost receiver first, so Year and the rest
                            // read the current season's fields even though RankingStats is also in
                            // scope.
                            RankingSeasonStatsEntity(
                                year = Year,
                                rank = Rank,
                                tournaments = Tournaments,
                                points = Points,
                                earnings = Earnings
                            )
                        },
                        previousSeason = PreviousSeason.run {
                            // This is the same copy for PreviousSeason. Calling each run on the
                            // wrong object would put one season's figures under the other's label.
                            RankingSeasonStatsEntity(
                                year = Year,
                                rank = Rank,
                                tournaments = Tournaments,
                                points = Points,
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

/*
 * Copies a per-round statistics response into PlayerRoundScoreCardEntity one field at a time, with
 * no defaults or conversion. Each statistic arrives as a value, an average and a rank. Any
 * nullability of the response fields carries straight into the entity.
 */
package app.remote.mapper

import app.golf.model.PlayerRoundScoreCardEntity
import com.renrovo.europeantour.framework.remote.response.RoundStatsScoreCardJson

class ScoreCardMapper {
    /**
     * Field names match one to one apart from casing. Response names start with a capital letter,
     * except type and id.
     */
    fun toScoreCard(json: RoundStatsScoreCardJson): PlayerRoundScoreCardEntity =
        PlayerRoundScoreCardEntity(
            playerId = json.PlayerId,
            eventId = json.EventId,
            roundNo = json.RoundNo,
            drivingAccuracyPct = json.DrivingAccuracyPct,
            drivingAccuracyAvg = json.DrivingAccuracyAvg,
            drivingAccuracyRank = json.DrivingAccuracyRank,
            drivingDistanceYards = json.DrivingDistanceYards,
            drivingDistanceAvg = json.DrivingDistanceAvg,
            drivingDistanceRank = json.DrivingDistanceRank,
            girPct = json.GirPct,
            girAvg = json.GirAvg,
            girRank = json.GirRank,
            puttsPerRound = json.PuttsPerRound,
            puttsPerRoundAvg = json.PuttsPerRoundAvg,
            puttsPerRoundRank = json.PuttsPerRoundRank,
            puttsPerGir = json.PuttsPerGir,
            puttsPerGirAvg = json.PuttsPerGirAvg,
            puttsPerGirRank = json.PuttsPerGirRank,
            strokes = json.Strokes,
            strokesAvg = json.StrokesAvg,
            strokesRank = json.StrokesRank,
            scramblesPct = json.ScramblesPct,
            scramblesAvg = json.ScramblesAvg,
            scramblesRank = json.ScramblesRank,
            type = json.type,
            id = json.id,
        )
}

package app.remote.mapper

import app.golf.model.PlayerRoundScoreCardEntity
import com.renrovo.europeantour.framework.remote.response.RoundStatsScoreCardJson

class ScoreCardMapper {
    /**
     * Copies every field one to one with no defaults, so nulls pass through unchanged. Each
     * statistic comes as a value, average and rank triple. A field added to both types is not
     * copied unless it is listed here.
     */
    fun toScoreCard(json: RoundStatsScoreCardJson): PlayerRoundScoreCardEntity =
        PlayerRoundScoreCardEntity(
            playerId = json.playerId,
            eventId = json.eventId,
            roundNo = json.roundNo,
            drivingAccuracyPct = json.drivingAccuracyPct,
            drivingAccuracyAvg = json.drivingAccuracyAvg,
            drivingAccuracyRank = json.drivingAccuracyRank,
            drivingDistanceYards = json.drivingDistanceYards,
            drivingDistanceAvg = json.drivingDistanceAvg,
            drivingDistanceRank = json.drivingDistanceRank,
            girPct = json.girPct,
            girAvg = json.girAvg,
            girRank = json.girRank,
            puttsPerRound = json.puttsPerRound,
            puttsPerRoundAvg = json.puttsPerRoundAvg,
            puttsPerRoundRank = json.puttsPerRoundRank,
            puttsPerGir = json.puttsPerGir,
            puttsPerGirAvg = json.puttsPerGirAvg,
            puttsPerGirRank = json.puttsPerGirRank,
            strokes = json.strokes,
            strokesAvg = json.strokesAvg,
            strokesRank = json.strokesRank,
            scramblesPct = json.scramblesPct,
            scramblesAvg = json.scramblesAvg,
            scramblesRank = json.scramblesRank,
            type = json.type,
            id = json.id,
        )
}

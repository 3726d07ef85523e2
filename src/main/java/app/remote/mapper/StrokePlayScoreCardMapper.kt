package app.remote.mapper

import app.golf.model.Hole
import app.golf.model.PlayerScore
import app.golf.model.PlayerScoreRound
import com.renrovo.europeantour.framework.remote.response.StrokePlayScoreCardHoleJson
import com.renrovo.europeantour.framework.remote.response.StrokePlayScoreCardJson
import com.renrovo.europeantour.framework.remote.response.StrokePlayScoreCardRoundJson

class StrokePlayScoreCardMapper {

    /**
     * Missing scalars become "", 0 or an empty list, so callers never see null here. Rounds are
     * sorted by round number whatever order the server sends them in.
     */
    fun toStrokePlayScoreCard(json: StrokePlayScoreCardJson): PlayerScore {
        return PlayerScore(
            json.playerId ?: "",
            json.eventId ?: 0,
            json.lastUpdated ?: "",
            json.totalPenalty ?: 0,
            json.totalTimeExtensionsRemaining ?: 0,
            (json.rounds ?: emptyList())
                .map { toStrokePlayRound(it) }
                .sortedWith( RoundOrderComparator() )
        )
    }

    /**
     * strokes, strokesIn and strokesOut pass through as they are and may stay null. Every *Average
     * field is always 0.0 and is never read from the JSON.
     */
    fun toStrokePlayRound(json: StrokePlayScoreCardRoundJson): PlayerScoreRound {
        return PlayerScoreRound(
            roundNo = json.roundNo ?: 0,
            courseNo = json.courseNo ?: 0,
            strokes = json.strokes,
            strokesIn = json.strokesIn,
            strokesOut = json.strokesOut,
            scoreToPar = json.scoreToPar ?: 0,
            holeScores = (json.holes ?: emptyList()).map { toHoleScore(it) },
            birdieOrBetter = json.birdieOrBetter ?: 0,
            birdieOrBetterRank = json.birdieOrBetterRank ?: 0,
            bogeysOrWorse = json.bogeysOrWorse ?: 0,
            bogeysOrWorseRank = json.bogeysOrWorseRank ?: 0,
            drivingAccuracy = json.drivingAccuracy ?: 0.0,
            drivingAccuracyAverage = 0.0,
            drivingAccuracyRank = json.drivingAccuracyRank ?: 0,
            drivingDistance = json.drivingDistance ?: 0.0,
            drivingDistanceAverage = 0.0,
            drivingDistanceRank = json.drivingDistanceRank ?: 0,
            gir = json.gir ?: 0.0,
            girAverage = 0.0,
            girRank = json.girRank ?: 0,
            onePuttsPerRoundAvg = json.onePuttsPerRoundAvg ?: 0,
            onePuttsPerRoundAvgRank = json.onePuttsPerRoundAvgRank ?: 0,
            puttsPerGir = json.puttsPerGir ?: 0.0,
            puttsPerGirAverage = 0.0,
            puttsPerGirRank = json.puttsPerGirRank ?: 0,
            puttsPerRound = json.puttsPerRound ?: 0.0,
            puttsPerRoundAverage = 0.0,
            puttsPerRoundRank = json.puttsPerRoundRank ?: 0,
            sandSaves = json.sandSaves ?: 0,
            sandSavesRank = json.sandSavesRank ?: 0,
            scrambles = json.scrambles ?: 0.0,
            scramblesAverage = 0.0,
            scramblesRank = json.scramblesRank ?: 0,
            strokeAvg = json.strokeAvg ?: 0.0,
            strokeAvgRank = json.strokeAvgRank ?: 0
        )
    }

    /**
     * A hole without a number gets 0 rather than being dropped. Holes keep the server's order and
     * are not sorted.
     */
    fun toHoleScore(json: StrokePlayScoreCardHoleJson): Hole {
        return Hole(
            json.holeNo ?: 0,
            penalty = json.penalty ?: 0,
            strokes = json.strokes ?: 0,
            scoreClass = json.scoreClass ?: "",
            isAmScore = json.isAmScore ?: false
        )
    }

    /**
     * Rounds with no number are already mapped to 0, so they sort ahead of round 1. sortedWith is
     * stable, so rounds with equal numbers keep their server order.
     */
    class RoundOrderComparator : Comparator<PlayerScoreRound> {
        override fun compare(p0: PlayerScoreRound?, p1: PlayerScoreRound?): Int {
            return compareValues(p0?.roundNo, p1?.roundNo)
        }
    }
}

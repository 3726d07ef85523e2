/*
 * Builds a player's stroke-play scorecard model from its JSON response by mapping each round and,
 * inside it, each hole, then putting the rounds in round-number order. Absent values mostly
 * default to 0, 0.0, false or an empty string, so the models downstream see few nulls.
 */
package app.remote.mapper

import app.golf.model.Hole
import app.golf.model.PlayerScore
import app.golf.model.PlayerScoreRound
import com.renrovo.europeantour.framework.remote.response.StrokePlayScoreCardHoleJson
import com.renrovo.europeantour.framework.remote.response.StrokePlayScoreCardJson
import com.renrovo.europeantour.framework.remote.response.StrokePlayScoreCardRoundJson

class StrokePlayScoreCardMapper {

    /**
     * Rounds are sorted after mapping, so JSON delivered as rounds 3, 1, 2 comes out as 1, 2, 3; a
     * null Rounds list gives an empty list.
     */
    fun toStrokePlayScoreCard(json: StrokePlayScoreCardJson): PlayerScore {
        return PlayerScore(
            json.PlayerId ?: "",
            json.EventId ?: 0,
            json.LastUpdated ?: "",
            json.TotalPenalty ?: 0,
            json.TotalTimeExtensionsRemaining ?: 0,
            (json.Rounds ?: emptyList())
                .map { toStrokePlayRound(it) }
                .sortedWith( RoundOrderComparator() )
        )
    }

    /**
     * Every ...Average field is set to 0.0 here and not read from the JSON, while strokes,
     * strokesIn and strokesOut stay null when missing rather than defaulting to 0.
     */
    fun toStrokePlayRound(json: StrokePlayScoreCardRoundJson): PlayerScoreRound {
        return PlayerScoreRound(
            roundNo = json.RoundNo ?: 0,
            courseNo = json.CourseNo ?: 0,
            strokes = json.Strokes,
            strokesIn = json.StrokesIn,
            strokesOut = json.StrokesOut,
            scoreToPar = json.ScoreToPar ?: 0,
            holes = (json.Holes ?: emptyList()).map { toHoleScore(it) },
            birdieOrBetter = json.BirdieOrBetter ?: 0,
            birdieOrBetterRank = json.BirdieOrBetterRank ?: 0,
            bogeysOrWorse = json.BogeysOrWorse ?: 0,
            bogeysOrWorseRank = json.BogeysOrWorseRank ?: 0,
            drivingAccuracy = json.DrivingAccuracy ?: 0.0,
            drivingAccuracyAverage = 0.0,
            drivingAccuracyRank = json.DrivingAccuracyRank ?: 0,
            drivingDistance = json.DrivingDistance ?: 0.0,
            drivingDistanceAverage = 0.0,
            drivingDistanceRank = json.DrivingDistanceRank ?: 0,
            gir = json.Gir ?: 0.0,
            girAverage = 0.0,
            girRank = json.GirRank ?: 0,
            onePuttsPerRoundAvg = json.OnePuttsPerRoundAvg ?: 0,
            onePuttsPerRoundAvgRank = json.OnePuttsPerRoundAvgRank ?: 0,
            puttsPerGir = json.PuttsPerGir ?: 0.0,
            puttsPerGirAverage = 0.0,
            puttsPerGirRank = json.PuttsPerGirRank ?: 0,
            puttsPerRound = json.PuttsPerRound ?: 0.0,
            puttsPerRoundAverage = 0.0,
            puttsPerRoundRank = json.PuttsPerRoundRank ?: 0,
            sandSaves = json.SandSaves ?: 0,
            sandSavesRank = json.SandSavesRank ?: 0,
            scrambles = json.Scrambles ?: 0.0,
            scramblesAverage = 0.0,
            scramblesRank = json.ScramblesRank ?: 0,
            strokeAvg = json.StrokeAvg ?: 0.0,
            strokeAvgRank = json.StrokeAvgRank ?: 0
        )
    }

    /**
     * The hole number is passed by position and the rest by name; a missing hole number becomes 0.
     */
    fun toHoleScore(json: StrokePlayScoreCardHoleJson): Hole {
        return Hole(
            json.HoleNo ?: 0,
            penalty = json.Penalty ?: 0,
            strokes = json.Strokes ?: 0,
            scoreClass = json.ScoreClass ?: "",
            isAmScore = json.IsAmScore ?: false
        )
    }

    /**
     * Orders rounds by roundNo through compareValues, which puts a null round before any number; a
     * round whose RoundNo was missing was mapped to 0 and so sorts first, and because sortedWith
     * is stable, rounds with equal numbers keep their JSON order.
     */
    class RoundOrderComparator : Comparator<PlayerScoreRound> {
        override fun compare(p0: PlayerScoreRound?, p1: PlayerScoreRound?): Int {
            return compareValues(p0?.roundNo, p1?.roundNo)
        }
    }
}

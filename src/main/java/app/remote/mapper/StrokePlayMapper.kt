/*
 * Turns a stroke play leaderboard response into EventStrokePlay, mapping each player row through
 * toPlayerScore in response order.
 */
package app.remote.mapper

import app.golf.model.EventStrokePlay
import app.golf.model.PlayerEntity
import com.renrovo.europeantour.framework.remote.response.StrokePlayJson
import com.renrovo.europeantour.framework.remote.response.StrokePlayPlayerJson

open class StrokePlayMapper {

    /**
     * A missing cutValue becomes -1 while a missing cutType becomes 0. showPredictedRank is passed
     * through unchanged.
     */
    fun toLeaderboard(json: StrokePlayJson): EventStrokePlay {
        return EventStrokePlay(
            id = json.eventId.orEmpty(),
            showPredictedRank = json.showPredictedRank,
            roundNo = json.roundNo ?: 0,
            players = json.players.orEmpty().map(::toPlayerScore),
            lastUpdated = json.LastUpdated.orEmpty(),
            cutType = json.cutType ?: 0,
            cutValue = json.cutValue ?: -1
        )
    }

    /**
     * A missing scoreToPar or position becomes NOT_SET rather than 0, so a missing value stays
     * distinct from a real 0. positionDesc is trimmed, so " T3 " is stored as "T3".
     * roundScoreToPar keeps whatever the response held.
     */
    private fun toPlayerScore(json: StrokePlayPlayerJson): PlayerEntity {
        return PlayerEntity(
            id = json.playerId.orEmpty(),
            firstName = json.firstName.orEmpty(),
            lastName = json.lastName.orEmpty(),
            scoreToPar = json.scoreToPar ?: NOT_SET,
            roundsPlayed = json.roundsPlayed ?: 0,
            roundScoreToPar = json.roundScoreToPar,
            position = json.position ?: NOT_SET,
            positionMoved = json.positionMoved ?: 0,
            predictedRank = json.predictedRank ?: 0,
            predictedRankMoved = json.predictedRankMoved ?: 0,
            positionDesc = json.positionDesc.orEmpty().trim(),
            sortOrder = json.sortOrder ?: 0,
            firstTee = json.firstTee ?: false,
            isTie = json.isTie ?: false,
            missedCut = json.missedCut ?: false,
            strokes = json.strokes ?: 0,
            courseNo = json.courseNo ?: 0,
            teeTime = json.teeTime.orEmpty(),
            holeNo = json.holeNo ?: 0,
            holeDesc = json.holeDesc.orEmpty()
        )
    }

    companion object {
        /**
         * This is the fallback for a missing scoreToPar or position. Because it is a large value,
         * it sorts after real positions in ascending order.
         */
        private const val NOT_SET = 99999
    }
}

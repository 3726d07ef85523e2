package app.remote.mapper

import app.golf.model.EventResults
import app.golf.model.PlayerEntity
import com.renrovo.europeantour.framework.remote.response.EventResultsJson
import com.renrovo.europeantour.framework.remote.response.PlayerJson

open class EventResultsMapper {
    fun toEventResults(json: EventResultsJson): EventResults = EventResults(
        eventId = json.eventId ?: "",
        roundNo = json.roundNo ?: 0,
        players = (json.players ?: emptyList()).asSequence().map { toPlayerStanding(it) }.toList(),
        lastUpdated = json.lastUpdated ?: "",
    )

    /**
     * A missing position or scoreToPar becomes 99999 instead of 0, so it can't be taken for even
     * par, and it sorts after any real value in ascending order.
     */
    private fun toPlayerStanding(json: PlayerJson): PlayerEntity = PlayerEntity(
        playerId = json.id.toString(),
        position = json.position ?: 99999,
        positionDesc = json.positionDesc ?: "",
        sortOrder = json.sortOrder ?: 0,
        isTie = json.isTie ?: false,
        missedCut = json.missedCut ?: false,
        hasQualified = json.hasQualified ?: false,
        scoreToPar = json.scoreToPar ?: 99999,
        courseId = json.courseId ?: "",
        points = json.points ?: 0.0,
        prizeMoney = json.prizeMoney ?: 0.0,
    )
}

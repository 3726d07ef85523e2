/*
 * Converts an event-results response into the EventResults model. Each missing field gets a fixed
 * default, and each player entry goes through toPlayerStanding. A null Players list gives an empty
 * player list.
 */
package app.remote.mapper

import app.golf.model.EventResults
import app.golf.model.PlayerEntity
import com.renrovo.europeantour.framework.remote.response.EventResultsJson
import com.renrovo.europeantour.framework.remote.response.PlayerJson

open class EventResultsMapper {
    fun toEventResults(json: EventResultsJson): EventResults = EventResults(
        id = json.EventId ?: "",
        roundNo = json.RoundNo ?: 0,
        players = (json.Players ?: emptyList()).asSequence().map { toPlayerStanding(it) }.toList(),
        lastUpdated = json.LastUpdated ?: "",
    )

    /**
     * Missing position and score-to-par fall back to 99999 rather than 0, so an absent value stays
     * distinct from a real zero. Other numbers default to 0 and flags to false.
     */
    private fun toPlayerStanding(json: PlayerJson): PlayerEntity = PlayerEntity(
        id = json.id.toString(),
        position = json.Position ?: 99999,
        positionDesc = json.PositionDesc ?: "",
        sortOrder = json.SortOrder ?: 0,
        isTie = json.IsTie ?: false,
        missedCut = json.MissedCut ?: false,
        hasQualified = json.HasQualified ?: false,
        scoreToPar = json.ScoreToPar ?: 99999,
        courseId = json.CourseId ?: "",
        points = json.Points ?: 0.0,
        prizeMoney = json.PrizeMoney ?: 0.0,
    )
}

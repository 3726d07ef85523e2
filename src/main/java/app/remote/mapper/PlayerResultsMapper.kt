package app.remote.mapper

import golf.player.results.PlayerResult
import golf.player.results.PlayerResultRound
import golf.player.results.PlayerResults
import com.renrovo.europeantour.framework.remote.response.player.results.PlayerResultEventJson
import com.renrovo.europeantour.framework.remote.response.player.results.PlayerResultRoundJson
import com.renrovo.europeantour.framework.remote.response.player.results.PlayerResultsJson

open class PlayerResultsMapper {
    /**
     * Null entries in results are dropped, and each event drops null rounds the same way.
     */
    open fun toPlayerResults(json: PlayerResultsJson): PlayerResults = PlayerResults(
        playerId = json.playerId ?: 0,
        season = json.season ?: 0,
        lastUpdated = json.lastUpdated ?: "",
        maxNoOfRounds = json.maxNoOfRounds ?: 0,
        results = (json.results ?: emptyList()).asSequence().filterNotNull().map { toEventResult(it) }.toList(),
    )

    /**
     * total and scoreToPar pass through unchanged and may stay null. Every other missing field
     * falls back to 0, "" or false. Here position defaults to 0, not 99999 as in
     * EventResultsMapper.
     */
    open fun toEventResult(json: PlayerResultEventJson): PlayerResult = PlayerResult(
        season = json.season ?: 0,
        competitionId = json.competitionId ?: 0,
        eventId = json.eventId ?: 0,
        tourId = json.tourId ?: 0,
        endDate = json.endDate ?: "",
        eventName = json.eventName ?: "",
        hasHistory = json.hasHistory ?: false,
        position = json.position ?: 0,
        positionDesc = json.positionDesc ?: "",
        points = json.points ?: 0.0,
        earnings = json.earnings ?: 0.0,
        rounds = (json.rounds ?: emptyList()).asSequence().filterNotNull().map { toRoundResult(it) }.toList(),
        total = json.total,
        scoreToPar = json.scoreToPar,
    )

    open fun toRoundResult(json: PlayerResultRoundJson): PlayerResultRound = PlayerResultRound(
        roundNo = json.roundNo ?: 0,
        strokes = json.strokes ?: 0,
        par = json.par ?: 0,
    )
}

/*
 * Turns a player's season results response into PlayerResults, nesting one PlayerResult per event
 * and one PlayerResultRound per round. Null lists become empty, and filterNotNull drops null
 * entries inside them before mapping, so the nested lists hold only mapped values. The methods are
 * open, so a subclass can replace any level of the conversion.
 */
package app.remote.mapper

import golf.player.results.PlayerResult
import golf.player.results.PlayerResultRound
import golf.player.results.PlayerResults
import com.renrovo.europeantour.framework.remote.response.player.results.PlayerResultEventJson
import com.renrovo.europeantour.framework.remote.response.player.results.PlayerResultRoundJson
import com.renrovo.europeantour.framework.remote.response.player.results.PlayerResultsJson

open class PlayerResultsMapper {
    open fun toPlayerResults(json: PlayerResultsJson): PlayerResults = PlayerResults(
        playerId = json.PlayerId ?: 0,
        season = json.Season ?: 0,
        lastUpdated = json.LastUpdated ?: "",
        maxNoOfRounds = json.MaxNoOfRounds ?: 0,
        results = (json.Results ?: emptyList()).asSequence().filterNotNull().map { toEventResult(it) }.toList(),
    )

    /**
     * Unlike the other fields, total and scoreToPar pass through without a fallback value.
     */
    open fun toEventResult(json: PlayerResultEventJson): PlayerResult = PlayerResult(
        season = json.Season ?: 0,
        competitionId = json.CompetitionId ?: 0,
        eventId = json.EventId ?: 0,
        tourId = json.TourId ?: 0,
        endDate = json.EndDate ?: "",
        eventName = json.EventName ?: "",
        hasHistory = json.HasHistory ?: false,
        position = json.Position ?: 0,
        positionDesc = json.PositionDesc ?: "",
        points = json.Points ?: 0.0,
        earnings = json.Earnings ?: 0.0,
        rounds = (json.Rounds ?: emptyList()).asSequence().filterNotNull().map { toRoundResult(it) }.toList(),
        total = json.Total,
        scoreToPar = json.ScoreToPar,
    )

    /**
     * A round missing strokes or par maps to 0 for that value.
     */
    open fun toRoundResult(json: PlayerResultRoundJson): PlayerResultRound = PlayerResultRound(
        roundNo = json.RoundNo ?: 0,
        strokes = json.Strokes ?: 0,
        par = json.Par ?: 0,
    )
}

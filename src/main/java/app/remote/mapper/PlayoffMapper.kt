/*
 * Maps a playoff response into EventPlayoffEntity: the course's playoff holes, plus the strokes
 * each player took on each playoff hole. Course holes and player holes share the Hole model but
 * are filled from different fields. Null lists become empty, and null elements are skipped.
 */
package app.remote.mapper

import app.golf.model.EventPlayoffEntity
import app.golf.model.Hole
import app.golf.model.PlayoffPlayer
import com.renrovo.europeantour.framework.remote.response.EventPlayoffJson
import com.renrovo.europeantour.framework.remote.response.HolePlayoffJson
import com.renrovo.europeantour.framework.remote.response.PlayerHolePlayoffJson
import com.renrovo.europeantour.framework.remote.response.PlayerPlayoffJson

open class PlayoffMapper {
    /**
     * A missing playoff type maps to -1, while the other numbers default to 0.
     */
    open fun toPlayoffEvent(json: EventPlayoffJson): EventPlayoffEntity = EventPlayoffEntity(
        id = json.id ?: "",
        eventId = json.EventId ?: 0,
        courseNo = json.CourseNo ?: 0,
        playoffType = json.PlayoffType ?: -1,
        holes = (json.Holes ?: emptyList()).asSequence().filterNotNull().map { toPlayoffHole(it) }.toList(),
        players = (json.Players ?: emptyList()).asSequence().filterNotNull().map { toPlayerPlayoff(it) }.toList(),
    )

    /**
     * HoleNo is stored as holeOrder. Strokes and scoreClass keep Hole's defaults here, while
     * toPlayerHole leaves holeOrder and par at theirs. That leaves playoffHoleNo as the field both
     * kinds of Hole fill.
     */
    open fun toPlayoffHole(json: HolePlayoffJson): Hole = Hole(
        holeOrder = json.HoleNo ?: 0,
        playoffHoleNo = json.PlayoffHoleNo ?: 0,
        par = json.Par ?: 0,
    )

    open fun toPlayerHole(json: PlayerHolePlayoffJson): Hole = Hole(
        playoffHoleNo = json.PlayoffHoleNo ?: 0,
        strokes = json.Strokes ?: 0,
        scoreClass = json.ScoreClass ?: "",
    )

    open fun toPlayerPlayoff(json: PlayerPlayoffJson): PlayoffPlayer = PlayoffPlayer(
        playerId = json.PlayerId ?: 0,
        winnerClass = json.WinnerClass ?: "",
        scoreToPar = json.ScoreToPar ?: 0,
        sortOrder = json.SortOrder ?: 0,
        holes = (json.Holes ?: emptyList()).asSequence().filterNotNull().map { toPlayerHole(it) }.toList(),
    )
}

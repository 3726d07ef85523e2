package app.remote.mapper

import app.golf.model.Hole
import app.golf.model.MatchplayScorecardEntity
import com.renrovo.europeantour.framework.remote.response.MatchplayScorecardHoleJson
import com.renrovo.europeantour.framework.remote.response.MatchplayScorecardJson

class MatchplayScorecardMapper {

    /**
     * A missing playoffType becomes -1, as in PlayoffMapper.
     */
    fun mapScorecard(json: MatchplayScorecardJson): MatchplayScorecardEntity = MatchplayScorecardEntity(
        eventId = json.EventId?.toString().orEmpty(),
        matchId = json.MatchId ?: 0,
        courseNo = json.CourseNo ?: 0,
        lastUpdated = json.LastUpdated.orEmpty(),
        playoffType = json.PlayoffType ?: -1,
        holes = json.Holes.map { mapHole(it) }
    )

    /**
     * The entries under "1" and "2" are the two sides' results on the hole; their strokes are
     * text, so they go to matchplayStrokes.
     */
    fun mapHole(json: MatchplayScorecardHoleJson): Hole = Hole(
        holeNo = json.HoleNo ?: 0,
        holeOrder = json.HoleOrder ?: 0,
        par = json.Par ?: 0,
        isPlayoff = json.IsPlayoff ?: false,
        winner = json.Winner ?: 0,
        matchplayStrokes = json.Strokes.orEmpty(),
        scoreToPar = json.ScoreToPar ?: 0,
        scoreClass = json.ScoreClass.orEmpty(),
        matchState = json.MatchState.orEmpty(),
        one = json.one?.let { mapHole(it) },
        two = json.two?.let { mapHole(it) }
    )
}

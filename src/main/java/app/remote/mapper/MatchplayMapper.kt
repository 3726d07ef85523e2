/*
 * Converts a match-play event response into domain entities and replaces missing values with empty
 * strings, empty lists, zero or -1. mapEvent is the entry point. It maps every stage through
 * mapStage, which maps its matches through mapMatch, and every pool through mapPool, which maps
 * its players through mapPoolPlayer. Each match's two sides go through mapMatchSide, which calls
 * itself for any nested players on a side. The class keeps no state, and list order from the
 * response is kept throughout.
 */
package app.remote.mapper

import com.renrovo.europeantour.framework.remote.response.EventMatchplayJson
import com.renrovo.europeantour.framework.remote.response.MatchJson
import com.renrovo.europeantour.framework.remote.response.MatchSideJson
import com.renrovo.europeantour.framework.remote.response.PoolJson
import com.renrovo.europeantour.framework.remote.response.PoolPlayerJson
import com.renrovo.europeantour.framework.remote.response.StageJson
import com.renrovo.europeantour.ui.utils.toStringOrEmpty
import app.golf.model.EventMatchplayEntity
import app.golf.model.MatchEntity
import app.golf.model.MatchSideEntity
import app.golf.model.PoolEntity
import app.golf.model.PoolPlayerEntity
import app.golf.model.StageEntity

class MatchplayMapper {
    /**
     * Null stage or pool lists become empty lists. Each list is mapped lazily as a sequence and
     * then collected with toList, which keeps the response order.
     */
    fun mapEvent(json: EventMatchplayJson): EventMatchplayEntity = EventMatchplayEntity(
            eventId = json.EventId.toStringOrEmpty(),
            lastUpdated = json.LastUpdated.orEmpty(),
            stages = json.Stages.orEmpty().asSequence().map { mapStage(it) }.toList(),
            pools = json.Pools.orEmpty().asSequence().map { mapPool(it) }.toList()
    )

    /**
     * matchStatus falls back to -1 rather than 0, so a missing status stays distinct from a
     * reported status of 0. A missing side becomes a default MatchSideEntity instead of null, so
     * both one and two are always present.
     */
    fun mapMatch(json: MatchJson): MatchEntity =
            MatchEntity(
                    id = json.MatchId.toStringOrEmpty(),
                    sortOrder = json.SortOrder ?: 0,
                    bracketPos = json.BracketPos ?: 0,
                    courseNo = json.CourseNo ?: 0,
                    poolId = json.PoolId ?: 0,
                    dayPlayed = json.DayPlayed ?: 0,
                    teeTime = json.TeeTime.orEmpty(),
                    holeNo = json.HoleNo ?: 0,
                    matchStatus = json.MatchStatus ?: -1,
                    matchState = json.MatchState.orEmpty(),
                    playoffResult = json.PlayoffResult.orEmpty(),
                    leader = json.Leader ?: 0,
                    one = json.one?.let { mapMatchSide(it) } ?: MatchSideEntity(),
                    two = json.two?.let { mapMatchSide(it) } ?: MatchSideEntity()
            )

    /**
     * This recurses on Players, so a side made up of several players maps each one as a side of
     * its own. The recursion stops at sides whose Players is null or empty, and its depth follows
     * the nesting in the response.
     */
    fun mapMatchSide(json: MatchSideJson): MatchSideEntity =
            MatchSideEntity(
                    id = json.id.toStringOrEmpty(),
                    firstName = json.FirstName.orEmpty(),
                    lastName = json.LastName.orEmpty(),
                    countryCode = json.CountryCode.orEmpty(),
                    scoreToPar = json.ScoreToPar ?: 0,
                    holesWon = json.HolesWon ?: 0,
                    placeholder = json.Placeholder.orEmpty(),
                    players = json.Players.orEmpty().asSequence().map { mapMatchSide(it) }.toList()
            )

    /**
     * A missing PoolId maps to 0 and a missing Name to an empty description. Players go through
     * mapPoolPlayer in response order.
     */
    fun mapPool(json: PoolJson): PoolEntity = PoolEntity(
            id = json.PoolId ?: 0,
            poolDesc = json.Name.orEmpty(),
            players = json.Players.orEmpty().asSequence().map { mapPoolPlayer(it) }.toList()
    )

    /**
     * Counts default to 0 and points to 0.0, so a player with no record maps as having played,
     * won, drawn and lost nothing.
     */
    fun mapPoolPlayer(json: PoolPlayerJson): PoolPlayerEntity = PoolPlayerEntity(
            id = json.PlayerId.toStringOrEmpty(),
            firstName = json.FirstName.orEmpty(),
            lastName = json.LastName.orEmpty(),
            countryCode = json.CountryCode.orEmpty(),
            position = json.Position ?: 0,
            positionDesc = json.PositionDesc.orEmpty(),
            sortOrder = json.SortOrder ?: 0,
            matchesPlayed = json.MatchesPlayed ?: 0,
            matchesWon = json.MatchesWon ?: 0,
            matchesDraw = json.MatchesDraw ?: 0,
            matchesLost = json.MatchesLost ?: 0,
            points = json.Points ?: 0.0
    )

    /**
     * StageId goes through orEmpty rather than toStringOrEmpty, unlike the other ids here.
     * stageStatus, like matchStatus, uses -1 when missing.
     */
    fun mapStage(json: StageJson): StageEntity = StageEntity(
            id = json.StageId.orEmpty(),
            stageDesc = json.StageDesc.orEmpty(),
            stageStatus = json.StageStatus ?: -1,
            matches = json.Matches.orEmpty().asSequence().map { mapMatch(it) }.toList()
    )
}

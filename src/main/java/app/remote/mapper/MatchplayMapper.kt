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

/**
 * Turns nullable response objects into entities whose fields are never null: a missing string
 * becomes empty, a missing number 0 or 0.0, and a missing list an empty list.
 */
class MatchplayMapper {
    /**
     * A null stages or pools list yields an empty list, and the JSON order is kept.
     */
    fun mapEvent(json: EventMatchplayJson): EventMatchplayEntity = EventMatchplayEntity(
            eventId = json.eventId.toStringOrEmpty(),
            lastUpdated = json.lastUpdated.orEmpty(),
            stages = json.stages.orEmpty().asSequence().map { mapStage(it) }.toList(),
            pools = json.pools.orEmpty().asSequence().map { mapPool(it) }.toList()
    )

    /**
     * A missing matchStatus becomes -1, not 0, so it stays distinct from a status of 0. A missing
     * side is replaced by a default MatchSideEntity, so one and two are never null.
     */
    fun mapMatch(json: MatchJson): MatchEntity =
            MatchEntity(
                    matchId = json.matchId.toStringOrEmpty(),
                    sortOrder = json.sortOrder ?: 0,
                    bracketPos = json.bracketPos ?: 0,
                    courseNo = json.courseNo ?: 0,
                    poolId = json.poolId ?: 0,
                    dayPlayed = json.dayPlayed ?: 0,
                    teeTime = json.teeTime.orEmpty(),
                    holeNo = json.holeNo ?: 0,
                    matchStatus = json.matchStatus ?: -1,
                    matchState = json.matchState.orEmpty(),
                    playoffResult = json.playoffResult.orEmpty(),
                    leader = json.leader ?: 0,
                    one = json.one?.let { mapMatchSide(it) } ?: MatchSideEntity(),
                    two = json.two?.let { mapMatchSide(it) } ?: MatchSideEntity()
            )

    /**
     * Nested players are mapped by this same method, so a side can hold further sides to whatever
     * depth the JSON nests them.
     */
    fun mapMatchSide(json: MatchSideJson): MatchSideEntity =
            MatchSideEntity(
                    id = json.id.toStringOrEmpty(),
                    firstName = json.firstName.orEmpty(),
                    lastName = json.lastName.orEmpty(),
                    countryCode = json.countryCode.orEmpty(),
                    scoreToPar = json.scoreToPar ?: 0,
                    holesWon = json.holesWon ?: 0,
                    placeholder = json.placeholder.orEmpty(),
                    players = json.players.orEmpty().asSequence().map { mapMatchSide(it) }.toList()
            )

    fun mapPool(json: PoolJson): PoolEntity = PoolEntity(
            poolId = json.poolId ?: 0,
            name = json.name.orEmpty(),
            players = json.players.orEmpty().asSequence().map { mapPoolPlayer(it) }.toList()
    )

    /**
     * Missing counters and points become zero, so an absent record looks the same as a player with
     * no matches.
     */
    fun mapPoolPlayer(json: PoolPlayerJson): PoolPlayerEntity = PoolPlayerEntity(
            playerId = json.playerId.toStringOrEmpty(),
            firstName = json.firstName.orEmpty(),
            lastName = json.lastName.orEmpty(),
            countryCode = json.countryCode.orEmpty(),
            position = json.position ?: 0,
            positionDesc = json.positionDesc.orEmpty(),
            sortOrder = json.sortOrder ?: 0,
            matchesPlayed = json.matchesPlayed ?: 0,
            matchesWon = json.matchesWon ?: 0,
            matchesDraw = json.matchesDraw ?: 0,
            matchesLost = json.matchesLost ?: 0,
            points = json.points ?: 0.0
    )

    /**
     * stageId is only null-checked with orEmpty, while the other ids go through toStringOrEmpty. A
     * missing stageStatus becomes -1, as for matchStatus.
     */
    fun mapStage(json: StageJson): StageEntity = StageEntity(
            stageId = json.stageId.orEmpty(),
            stageDesc = json.stageDesc.orEmpty(),
            stageStatus = json.stageStatus ?: -1,
            matches = json.matches.orEmpty().asSequence().map { mapMatch(it) }.toList()
    )
}

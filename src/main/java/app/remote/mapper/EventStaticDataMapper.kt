package app.remote.mapper

import app.golf.model.CourseStaticData
import app.golf.model.EventStaticData
import app.golf.model.Hole
import app.golf.model.MatchplayDayEntity
import app.golf.model.MatchplayStageEntity
import app.golf.model.PlayerStaticData
import com.renrovo.europeantour.framework.remote.response.EventStaticDataCourseJson
import com.renrovo.europeantour.framework.remote.response.EventStaticDataHoleJson
import com.renrovo.europeantour.framework.remote.response.EventStaticDataJson
import com.renrovo.europeantour.framework.remote.response.EventStaticDataPlayerJson
import com.renrovo.europeantour.framework.remote.response.MatchplayDayJson
import com.renrovo.europeantour.framework.remote.response.MatchplayStageJson
import java.util.Calendar

/**
 * Turns nullable JSON into non-null models. Missing numbers become 0, strings empty, booleans
 * false and lists empty, so a missing value cannot be told apart from a real zero or blank.
 */
open class EventStaticDataMapper {

    /**
     * A missing season falls back to the current year from the device calendar at the moment of
     * mapping, so the same payload can map differently across a year boundary.
     */
    fun mapEvent(json: EventStaticDataJson): EventStaticData {
        return EventStaticData(
            eventId = json.eventId.orEmpty(),
            season = json.season ?: Calendar.getInstance()[Calendar.YEAR],
            eventName = json.eventName.orEmpty(),
            eventType = json.eventType ?: 0,
            startDate = json.startDate.orEmpty(),
            endDate = json.endDate.orEmpty(),
            scoringFrequency = json.scoringFrequency ?: 0,
            prizeCurrencyCode = json.prizeCurrencyCode.orEmpty(),
            prizeMoney = json.prizeMoney ?: 0,
            noOfRounds = json.noOfRounds ?: 0,
            currentRound = json.currentRound ?: 0,
            cutValue = json.cutValue ?: 0,
            cutRound = json.cutRound ?: 0,
            rankingName = json.rankingName ?: 0,
            sponsor = json.sponsor.orEmpty(),
            equipmentSponsor = json.equipmentSponsor.orEmpty(),
            imgEventId = json.imgEventId ?: 0,
            courses = json.courses.orEmpty().map(::mapCourse),
            players = json.players.orEmpty().map(::mapPlayer),
            matchplayDays = json.matchplayDays.orEmpty().map(::mapMatchplayDay)
        )
    }

    /**
     * A missing numeric courseId becomes the string "0", so several id-less courses would share
     * that id.
     */
    private fun mapCourse(json: EventStaticDataCourseJson): CourseStaticData {
        return CourseStaticData(
            courseId = (json.courseId ?: 0).toString(),
            courseNo = json.courseNo ?: 0,
            name = json.name.orEmpty(),
            countryCode = json.countryCode.orEmpty(),
            location = json.location.orEmpty(),
            par = json.coursePar ?: 0,
            holes = json.holes.orEmpty().map(::mapHole)
        )
    }

    /**
     * The JSON names distanceYard and distanceMetre map to the plural model fields. A missing hole
     * number or par becomes 0.
     */
    private fun mapHole(json: EventStaticDataHoleJson): Hole {
        return Hole(
            holeNo = json.holeNo ?: 0,
            par = json.par ?: 0,
            distanceYards = json.distanceYard ?: 0,
            distanceMetres = json.distanceMetre ?: 0
        )
    }

    /**
     * A missing playerId becomes "0", so two id-less players collide on the same id.
     */
    private fun mapPlayer(json: EventStaticDataPlayerJson): PlayerStaticData {
        return PlayerStaticData(
            playerId = (json.playerId ?: 0).toString(),
            firstName = json.firstName.orEmpty(),
            lastName = json.lastName.orEmpty(),
            dateOfBirth = json.dateOfBirth.orEmpty(),
            countryCode = json.countryCode.orEmpty(),
            currentPoints = json.currentPoints ?: 0,
            currentRank = json.currentRank ?: 0,
            isQualified = json.isQualified ?: false,
            worldRanking = json.worldRanking ?: 0,
            eventWins = json.eventWins ?: 0,
            isAmateur = json.isAmateur ?: false,
            showEquipmentSponsor = json.showEquipmentSponsor ?: false,
            imgTeamId = json.imgTeamId ?: 0
        )
    }

    /**
     * A missing playType becomes -1 rather than 0, unlike the other numbers in this mapper.
     */
    private fun mapMatchplayDay(json: MatchplayDayJson) = MatchplayDayEntity(
        day = json.day ?: 0,
        label = json.label.orEmpty(),
        playType = json.playType ?: -1,
        playTypeLabel = json.playTypeLabel.orEmpty(),
        stages = json.stages.orEmpty().map(::mapMatchplayStage)
    )

    /**
     * A missing stageId becomes an empty string, and a missing collapsable flag is false.
     */
    private fun mapMatchplayStage(json: MatchplayStageJson) = MatchplayStageEntity(
        stageId = json.stageId.orEmpty(),
        sortOrder = json.sortOrder ?: 0,
        collapsable = json.collapsable ?: false
    )
}

/*
 * Converts the event static-data response into the EventStaticData model, walking down from the
 * event to its courses and holes, its players, and its matchplay days and their stages. Only
 * mapEvent is public, and it hands each nested list to a private mapper for one element type, so
 * one call builds the whole tree. Every missing field gets a fallback: an empty string for text,
 * and 0 or false for most numbers and flags, so the result carries no nulls from the response. No
 * state is kept between calls.
 */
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

open class EventStaticDataMapper {

    fun mapEvent(json: EventStaticDataJson): EventStaticData {
        // Each nested list that is null becomes an empty list before mapping, and element order is
        // kept. A missing Season falls back to the current year from Calendar, read at the moment
        // of the call, so a response without it that is mapped in January gets the new year.
        return EventStaticData(
            id = json.EventId.orEmpty(),
            season = json.Season ?: Calendar.getInstance()[Calendar.YEAR],
            name = json.EventName.orEmpty(),
            type = json.EventType ?: 0,
            startDate = json.StartDate.orEmpty(),
            endDate = json.EndDate.orEmpty(),
            scoringFrequency = json.ScoringFrequency ?: 0,
            prizeCurrencyCode = json.PrizeCurrencyCode.orEmpty(),
            prizeMoney = json.PrizeMoney ?: 0,
            roundsCount = json.NoOfRounds ?: 0,
            currentRound = json.CurrentRound ?: 0,
            cutValue = json.CutValue ?: 0,
            cutRound = json.CutRound ?: 0,
            ranking = json.RankingName ?: 0,
            sponsor = json.Sponsor.orEmpty(),
            equipmentSponsor = json.EquipmentSponsor.orEmpty(),
            imgEventId = json.ImgEventId ?: 0,
            courses = json.Courses.orEmpty().map(::mapCourse),
            players = json.Players.orEmpty().map(::mapPlayer),
            matchplayDays = json.MatchplayDays.orEmpty().map(::mapMatchplayDay)
        )
    }

    /**
     * The numeric id is turned into a string after the fallback, so a missing CourseId gives "0"
     * rather than the empty string a missing EventId gives.
     */
    private fun mapCourse(json: EventStaticDataCourseJson): CourseStaticData {
        return CourseStaticData(
            id = (json.CourseId ?: 0).toString(),
            number = json.CourseNo ?: 0,
            name = json.Name.orEmpty(),
            countryCode = json.CountryCode.orEmpty(),
            location = json.Location.orEmpty(),
            coursePar = json.CoursePar ?: 0,
            holes = json.Holes.orEmpty().map(::mapHole)
        )
    }

    private fun mapHole(json: EventStaticDataHoleJson): Hole {
        return Hole(
            holeNo = json.HoleNo ?: 0,
            par = json.Par ?: 0,
            distanceYard = json.DistanceYard ?: 0,
            distanceMeter = json.DistanceMetre ?: 0
        )
    }

    /**
     * As with courses, a missing PlayerId becomes the string "0", so two players who both lack an
     * id would share that value.
     */
    private fun mapPlayer(json: EventStaticDataPlayerJson): PlayerStaticData {
        return PlayerStaticData(
            id = (json.PlayerId ?: 0).toString(),
            firstname = json.FirstName.orEmpty(),
            lastname = json.LastName.orEmpty(),
            dateOfBirth = json.DateOfBirth.orEmpty(),
            countryCode = json.CountryCode.orEmpty(),
            currentPoints = json.CurrentPoints ?: 0,
            currentRank = json.CurrentRank ?: 0,
            isQualified = json.IsQualified ?: false,
            worldRanking = json.WorldRanking ?: 0,
            eventWins = json.EventWins ?: 0,
            isAmateur = json.IsAmateur ?: false,
            showEquipmentSponsor = json.ShowEquipmentSponsor ?: false,
            imgTeamId = json.ImgTeamId ?: 0
        )
    }

    /**
     * PlayType falls back to -1, not 0, so a missing play type can be told apart from a real value
     * of 0.
     */
    private fun mapMatchplayDay(json: MatchplayDayJson) = MatchplayDayEntity(
        day = json.Day ?: 0,
        label = json.Label.orEmpty(),
        playType = json.PlayType ?: -1,
        playTypeLabel = json.PlayTypeLabel.orEmpty(),
        stages = json.Stages.orEmpty().map(::mapMatchplayStage)
    )

    private fun mapMatchplayStage(json: MatchplayStageJson) = MatchplayStageEntity(
        stageId = json.StageId.orEmpty(),
        sortOrder = json.SortOrder ?: 0,
        collapsable = json.Collapsable ?: false
    )
}

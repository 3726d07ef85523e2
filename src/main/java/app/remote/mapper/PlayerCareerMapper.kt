/*
 * Turns a player career-records response into entity objects by walking a tree. The root
 * mapRecords maps the tours and their seasons, the key tournaments and their years and events, and
 * a flat list of top-five earning events. Each nested list goes through orEmpty and then
 * filterNotNull, so a missing list becomes empty and null entries are dropped rather than failing.
 * Missing scalars become 0, 0.0 or empty. Every method is public and stateless, so a single node
 * can also be mapped on its own.
 */
package app.remote.mapper

import app.model.career.PlayerCareerEventEntity
import app.model.career.PlayerCareerKeyTournamentEntity
import app.model.career.PlayerCareerRecordsEntity
import app.model.career.PlayerCareerSeasonEntity
import app.model.career.PlayerCareerTopFiveEarningEventEntity
import app.model.career.PlayerCareerTourEntity
import app.model.career.PlayerCareerYear
import com.renrovo.europeantour.framework.remote.response.player.careerrecords.PlayerCareerEventJson
import com.renrovo.europeantour.framework.remote.response.player.careerrecords.PlayerCareerKeyTournamentJson
import com.renrovo.europeantour.framework.remote.response.player.careerrecords.PlayerCareerRecordsJson
import com.renrovo.europeantour.framework.remote.response.player.careerrecords.PlayerCareerSeasonJson
import com.renrovo.europeantour.framework.remote.response.player.careerrecords.PlayerCareerTopFiveEarningEventJson
import com.renrovo.europeantour.framework.remote.response.player.careerrecords.PlayerCareerTourJson
import com.renrovo.europeantour.framework.remote.response.player.careerrecords.PlayerCareerYearJson

class PlayerCareerMapper {
    /**
     * Position is kept as text here, unlike the numeric positions of seasons and top-five earning
     * events.
     */
    fun mapEvent(json: PlayerCareerEventJson): PlayerCareerEventEntity {
        return PlayerCareerEventEntity(
            eventNameAbbreviation = json.EventNameAbbreviation.orEmpty(),
            position = json.Position.orEmpty()
        )
    }

    /**
     * When TournamentType is absent, tournamentType becomes 0. Each non-null year is mapped
     * through mapYear, which in turn maps that year's events.
     */
    fun mapKeyTournament(json: PlayerCareerKeyTournamentJson): PlayerCareerKeyTournamentEntity {
        return PlayerCareerKeyTournamentEntity(
            tournamentType = json.TournamentType ?: 0,
            years = json.Years.orEmpty().filterNotNull().map { mapYear(it) }
        )
    }

    /**
     * When PlayerId is absent, playerId becomes 0. The three lists keep response order with nulls
     * removed: for example, Tours holding [t1, null, t2] yields two tour entities.
     */
    fun mapRecords(json: PlayerCareerRecordsJson): PlayerCareerRecordsEntity {
        return PlayerCareerRecordsEntity(
            playerId = json.PlayerId ?: 0,
            tours = json.Tours.orEmpty().filterNotNull().map { mapTour(it) },
            keyTournaments = json.KeyTournaments.orEmpty().filterNotNull().map { mapKeyTournament(it) },
            topFiveEarningEvents = json.TopFiveEarningEvents.orEmpty().filterNotNull().map { mapTopFiveEarningEvent(it) }
        )
    }

    /**
     * A season with every field missing still produces an entity, made entirely of zeros.
     * averagePosition defaults to the integer 0, while the stroke average, points and earnings
     * default to 0.0.
     */
    fun mapSeason(json: PlayerCareerSeasonJson): PlayerCareerSeasonEntity {
        return PlayerCareerSeasonEntity(
            season = json.Season ?: 0,
            rank = json.Rank ?: 0,
            eventsPlayed = json.EventsPlayed ?: 0,
            cutsMade = json.CutsMade ?: 0,
            eventWins = json.EventWins ?: 0,
            placedSecond = json.PlacedSecond ?: 0,
            placedThird = json.PlacedThird ?: 0,
            placedFourToTen = json.PlacedFourToTen ?: 0,
            averagePosition = json.AveragePosition ?: 0,
            strokeAverage = json.StrokeAverage ?: 0.0,
            points = json.Points ?: 0.0,
            earnings = json.Earnings ?: 0.0,
        )
    }

    fun mapTopFiveEarningEvent(json: PlayerCareerTopFiveEarningEventJson): PlayerCareerTopFiveEarningEventEntity {
        return PlayerCareerTopFiveEarningEventEntity(
            season = json.Season ?: 0,
            eventName = json.EventName.orEmpty(),
            location = json.Location.orEmpty(),
            earnings = json.Earnings ?: 0.0,
            position = json.Position ?: 0,
            points = json.Points ?: 0.0
        )
    }

    /**
     * Tour totals are taken as sent and are not recomputed from the seasons list, which is mapped
     * separately through mapSeason.
     */
    fun mapTour(json: PlayerCareerTourJson): PlayerCareerTourEntity {
        return PlayerCareerTourEntity(
            id = json.TourId ?: 0,
            eventsPlayed = json.EventsPlayed ?: 0,
            eventWins = json.EventWins ?: 0,
            earnings = json.Earnings ?: 0.0,
            seasons = json.Seasons.orEmpty().filterNotNull().map { mapSeason(it) }
        )
    }

    /**
     * Year 0 stands for a missing Year, and its events are mapped through mapEvent with null
     * entries skipped.
     */
    fun mapYear(json: PlayerCareerYearJson): PlayerCareerYear {
        return PlayerCareerYear(
            year = json.Year ?: 0,
            events = json.Events.orEmpty().filterNotNull().map { mapEvent(it) }
        )
    }
}

package app.remote.mapper

import app.model.career.PlayerCareerEvent
import app.model.career.PlayerCareerKeyTournament
import app.model.career.PlayerCareerRecords
import app.model.career.PlayerCareerSeason
import app.model.career.PlayerCareerTopFiveEarningEvent
import app.model.career.PlayerCareerTour
import app.model.career.PlayerCareerYear
import com.renrovo.europeantour.framework.remote.response.player.careerrecords.PlayerCareerEventJson
import com.renrovo.europeantour.framework.remote.response.player.careerrecords.PlayerCareerKeyTournamentJson
import com.renrovo.europeantour.framework.remote.response.player.careerrecords.PlayerCareerRecordsJson
import com.renrovo.europeantour.framework.remote.response.player.careerrecords.PlayerCareerSeasonJson
import com.renrovo.europeantour.framework.remote.response.player.careerrecords.PlayerCareerTopFiveEarningEventJson
import com.renrovo.europeantour.framework.remote.response.player.careerrecords.PlayerCareerTourJson
import com.renrovo.europeantour.framework.remote.response.player.careerrecords.PlayerCareerYearJson

/**
 * Turns the career-records response into models. Missing numbers become 0 and missing strings
 * become empty, so a real zero and an absent value look the same.
 */
class PlayerCareerMapper {
    fun mapEvent(json: PlayerCareerEventJson): PlayerCareerEvent {
        return PlayerCareerEvent(
            eventNameAbbreviation = json.eventNameAbbreviation.orEmpty(),
            position = json.position.orEmpty()
        )
    }

    /**
     * tournamentType falls back to 0 when the response leaves it out.
     */
    fun mapKeyTournament(json: PlayerCareerKeyTournamentJson): PlayerCareerKeyTournament {
        return PlayerCareerKeyTournament(
            tournamentType = json.tournamentType ?: 0,
            years = json.years.orEmpty().filterNotNull().map { mapYear(it) }
        )
    }

    /**
     * Builds the whole tree: tours hold seasons, key tournaments hold years, and years hold
     * events. Null list entries are dropped at every level, so a list can be shorter than the one
     * in the response.
     */
    fun mapRecords(json: PlayerCareerRecordsJson): PlayerCareerRecords {
        return PlayerCareerRecords(
            playerId = json.playerId ?: 0,
            tours = json.tours.orEmpty().filterNotNull().map { mapTour(it) },
            keyTournament = json.keyTournaments.orEmpty().filterNotNull().map { mapKeyTournament(it) },
            topFiveEarningEvents = json.topFiveEarningEvents.orEmpty().filterNotNull().map { mapTopFiveEarningEvent(it) }
        )
    }

    /**
     * Every counter defaults to 0 and the three decimal totals to 0.0. A season of 0 therefore
     * means the year itself was missing.
     */
    fun mapSeason(json: PlayerCareerSeasonJson): PlayerCareerSeason {
        return PlayerCareerSeason(
            season = json.season ?: 0,
            rank = json.rank ?: 0,
            eventsPlayed = json.eventsPlayed ?: 0,
            cutsMade = json.cutsMade ?: 0,
            eventWins = json.eventWins ?: 0,
            placedSecond = json.placedSecond ?: 0,
            placedThird = json.placedThird ?: 0,
            placedFourToTen = json.placedFourToTen ?: 0,
            averagePosition = json.averagePosition ?: 0,
            strokeAverage = json.strokeAverage ?: 0.0,
            points = json.points ?: 0.0,
            earnings = json.earnings ?: 0.0,
        )
    }

    fun mapTopFiveEarningEvent(json: PlayerCareerTopFiveEarningEventJson): PlayerCareerTopFiveEarningEvent {
        return PlayerCareerTopFiveEarningEvent(
            season = json.season ?: 0,
            eventName = json.eventName.orEmpty(),
            location = json.location.orEmpty(),
            earnings = json.earnings ?: 0.0,
            position = json.position ?: 0,
            points = json.points ?: 0.0
        )
    }

    fun mapTour(json: PlayerCareerTourJson): PlayerCareerTour {
        return PlayerCareerTour(
            tourId = json.tourId ?: 0,
            eventsPlayed = json.eventsPlayed ?: 0,
            eventWins = json.eventWins ?: 0,
            earnings = json.earnings ?: 0.0,
            seasons = json.seasons.orEmpty().filterNotNull().map { mapSeason(it) }
        )
    }

    /**
     * Events keep the response order after null entries are skipped.
     */
    fun mapYear(json: PlayerCareerYearJson): PlayerCareerYear {
        return PlayerCareerYear(
            year = json.year ?: 0,
            events = json.events.orEmpty().filterNotNull().map { mapEvent(it) }
        )
    }
}

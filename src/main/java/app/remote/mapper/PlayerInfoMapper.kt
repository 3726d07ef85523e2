package app.remote.mapper

import app.model.player.PlayerInfo
import app.model.player.PlayerTour
import com.renrovo.europeantour.framework.remote.response.player.info.PlayerInfoJson
import com.renrovo.europeantour.framework.remote.response.player.info.TourJson

class PlayerInfoMapper {
    /**
     * A missing playerId or worldRanking becomes 0 and a missing flag becomes false, so 0 and
     * false also mean "no value". Null tour entries are dropped before mapping.
     */
    fun mapPlayerInfo(json: PlayerInfoJson): PlayerInfo {
        return PlayerInfo(
            playerId = json.playerId ?: 0,
            firstName = json.firstName.orEmpty(),
            lastName = json.lastName.orEmpty(),
            dateOfBirth = json.dateOfBirth.orEmpty(),
            countryCode = json.countryCode.orEmpty(),
            placeOfBirth = json.placeOfBirth.orEmpty(),
            height = json.height ?: 0,
            interests = json.interests.orEmpty(),
            isQualified = json.isQualified ?: false,
            worldRanking = json.worldRanking ?: 0,
            isAmateur = json.isAmateur ?: false,
            qualifyingSchool = json.qualifyingSchool.orEmpty(),
            yearTurnedPro = json.yearTurnedPro.orEmpty(),
            attachment = json.attachment.orEmpty(),
            tours = json.tours.orEmpty().filterNotNull().map { mapTour(it) }
        )
    }

    /**
     * Counts default to 0 and points and earnings to 0.0. category and seasonsPlayed default to
     * empty.
     */
    fun mapTour(json: TourJson): PlayerTour {
        return PlayerTour(
            tourId = json.tourId ?: 0,
            currentPoints = json.currentPoints ?: 0.0,
            currentRank = json.currentRank ?: 0,
            category = json.category.orEmpty(),
            careerWins = json.careerWins ?: 0,
            eventsPlayed = json.eventsPlayed ?: 0,
            eventWins = json.eventWins ?: 0,
            eventsTopFive = json.eventsTopFive ?: 0,
            eventsTopTen = json.eventsTopTen ?: 0,
            earnings = json.earnings ?: 0.0,
            seasonsPlayed = json.seasonsPlayed.orEmpty()
        )
    }
}

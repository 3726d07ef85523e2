/*
 * Maps a player profile response into PlayerInfo, and maps each of its tours into PlayerTour
 * through mapTour. Missing numbers become 0 or 0.0, missing flags become false, and values read
 * with orEmpty become empty. The Tours list also has its null entries removed before mapping, so a
 * partial response still yields a complete object.
 */
package app.remote.mapper

import app.model.player.PlayerInfo
import app.model.player.PlayerTour
import com.renrovo.europeantour.framework.remote.response.player.info.PlayerInfoJson
import com.renrovo.europeantour.framework.remote.response.player.info.TourJson

class PlayerInfoMapper {
    fun mapPlayerInfo(json: PlayerInfoJson): PlayerInfo {
        return PlayerInfo(
            playerId = json.PlayerId ?: 0,
            firstName = json.FirstName.orEmpty(),
            lastName = json.LastName.orEmpty(),
            dateOfBirth = json.DateOfBirth.orEmpty(),
            countryCode = json.CountryCode.orEmpty(),
            placeOfBirth = json.PlaceOfBirth.orEmpty(),
            height = json.Height ?: 0,
            interests = json.Interests.orEmpty(),
            isQualified = json.IsQualified ?: false,
            worldRanking = json.WorldRanking ?: 0,
            isAmateur = json.IsAmateur ?: false,
            qualifyingSchool = json.QualifyingSchool.orEmpty(),
            yearTurnedPro = json.YearTurnedPro.orEmpty(),
            attachment = json.Attachment.orEmpty(),
            tours = json.Tours.orEmpty().filterNotNull().map { mapTour(it) }
        )
    }

    /**
     * Called once for each non-null tour from mapPlayerInfo. It can also map a single tour on its
     * own. Zero defaults mean a tour with absent statistics shows as zero activity rather than as
     * unknown.
     */
    fun mapTour(json: TourJson): PlayerTour {
        return PlayerTour(
            tourId = json.TourId ?: 0,
            currentPoints = json.CurrentPoints ?: 0.0,
            currentRank = json.CurrentRank ?: 0,
            category = json.Category.orEmpty(),
            careerWins = json.CareerWins ?: 0,
            eventsPlayed = json.EventsPlayed ?: 0,
            eventWins = json.EventWins ?: 0,
            eventsTopFive = json.EventsTopFive ?: 0,
            eventsTopTen = json.EventsTopTen ?: 0,
            earnings = json.Earnings ?: 0.0,
            seasonsPlayed = json.SeasonsPlayed.orEmpty()
        )
    }
}

/*
 * Builds PlayerCard models from two response shapes: a full player record with per-tour
 * statistics, and the lighter search results. Absent strings become empty and absent numbers
 * become zero.
 */
package app.remote.mapper

import app.golf.model.PlayerCard
import app.golf.model.PlayerTourStat
import com.renrovo.europeantour.framework.remote.response.GetPlayerRemoteModel
import com.renrovo.europeantour.framework.remote.response.PlayerSearchDetail

open class PlayerMapper {
    /**
     * setAsFavorite only sets isBest, and its default is false, so a plain call yields an unmarked
     * card. A null tourStats list gives an empty list, and each entry becomes one PlayerTourStat
     * in the same order.
     */
    open fun toPlayerDetail(json: GetPlayerRemoteModel, setAsFavorite: Boolean = false): PlayerCard = PlayerCard(
        id = json.playerId.toString(),
        countryCode = json.countryCode ?: "",
        firstname = json.firstName ?: "",
        lastname = json.lastName ?: "",
        birthDate = json.birthDate ?: "",
        link = json.playerLink ?: "",
        slug = json.playerSlug ?: "",
        bio = json.playerBio ?: "",
        image = json.cloudinaryImage ?: "",
        worldRanking = json.worldRanking ?: 0,
        tourStats = (json.tourStats ?: emptyList()).map {
            PlayerTourStat(
                tourId = it.tourId ?: 0,
                currentPoints = it.currentPoints ?: 0.0,
                currentRank = it.currentRank ?: 0,
                currentRankLabel = it.currentRankLabel ?: "",
                eventsPlayed = it.eventsPlayed ?: 0,
                eventWins = it.eventWins ?: 0,
                careerWins = it.careerWins ?: 0,
                eventWinsLabel = it.eventWinsLabel ?: "",
            )
        }.toList(),
        isBest = setAsFavorite,
    )

    open fun toPlayerSearchList(jsonList: List<PlayerSearchDetail>): List<PlayerCard> =
        jsonList.map {
            // Search cards fill only id, names, country code and image, taking the image from
            // templateUrl. Every other PlayerCard field keeps its constructor default.
            PlayerCard(
                id = it.id,
                firstname = it.firstName ?: "",
                lastname = it.lastName ?: "",
                countryCode = it.countryCode ?: "",
                image = it.templateUrl ?: "",
            )
        }
}

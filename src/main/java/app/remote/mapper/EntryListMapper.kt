/*
 * Converts an entry list response, whose fields may be null, into the non-null EventEntryList
 * model, descending from the list to its categories and from each category to its players. Values
 * read with orEmpty become empty when absent, and missing numbers become 0 or 0.0 and missing
 * flags false, so callers never handle null. The class keeps no state: mapEntryList is the public
 * entry point, it calls buildCategory once per category, and buildCategory calls buildPlayer once
 * per player.
 */
package app.remote.mapper

import app.golf.model.EntryListCategory
import app.golf.model.EventEntryList
import app.golf.model.PlayerEntity
import com.renrovo.europeantour.framework.remote.response.EntryListCategoryJson
import com.renrovo.europeantour.framework.remote.response.EntryListJson
import com.renrovo.europeantour.framework.remote.response.EntryListPlayerJson

class EntryListMapper {
    /**
     * Categories keep the order the response gives them, and nothing here sorts them by
     * categorySortIndex. A null categories value yields an empty list rather than an error.
     */
    fun mapEntryList(json: EntryListJson): EventEntryList {
        return EventEntryList(
            id = json.eventId.orEmpty(),
            lastUpdated = json.lastUpdated.orEmpty(),
            categories = json.categories.orEmpty().map { buildCategory(it) }
        )
    }

    /**
     * When categorySortIndex is absent, order falls back to 0, so such a category ties with one
     * whose index really is 0 if the list is later sorted by order.
     */
    private fun buildCategory(json: EntryListCategoryJson): EntryListCategory {
        return EntryListCategory(
            id = json.category.orEmpty(),
            description = json.categoryDescription.orEmpty(),
            order = json.categorySortIndex ?: 0,
            players = json.players.orEmpty().map { buildPlayer(it) }
        )
    }

    // Fields the entry list does not provide keep their default values.
    private fun buildPlayer(json: EntryListPlayerJson): PlayerEntity {
        // Each response field is copied to one model field, with playerId becoming id. A default
        // of 0 cannot be told apart from a real zero: a player with a null position and one at
        // position 0 both end up with 0. The race points and ranking fields go through orEmpty
        // rather than a numeric default, so they stay as received instead of being turned into
        // numbers.
        return PlayerEntity(
            aboveCutOff = json.aboveCutOff ?: false,
            attachment = json.attachment.orEmpty(),
            biography = json.biography.orEmpty(),
            careerRecords = json.careerRecords.orEmpty(),
            categoryRank = json.categoryRank ?: 0,
            country = json.country.orEmpty(),
            countryCode = json.countryCode.orEmpty(),
            cutOffRank = json.cutOffRank ?: 0,
            dateOfBirth = json.dateOfBirth.orEmpty(),
            featuredComment = json.featuredcomment.orEmpty(),
            firstName = json.firstName.orEmpty(),
            groupOrder = json.groupOrder ?: 0,
            image = json.image.orEmpty(),
            lastName = json.lastName.orEmpty(),
            id = json.playerId.orEmpty(),
            points = json.points ?: 0.0,
            position = json.position ?: 0,
            positionDesc = json.positionDesc.orEmpty(),
            predictedRank = json.predictedRank ?: 0,
            predictedRankMoved = json.predictedRankMoved ?: 0,
            prizeMoney = json.prizeMoney ?: 0.0,
            race2DubaiChampionsCount = json.race2DubaiChampionsCount.orEmpty(),
            raceToAlKhaimahPoints = json.raceToAlKhaimahPoints.orEmpty(),
            raceToAlKhaimahRanking = json.raceToAlKhaimahRanking.orEmpty(),
            raceToDubaiPoints = json.raceToDubaiPoints.orEmpty(),
            raceToDubaiRanking = json.raceToDubaiRanking.orEmpty(),
            raceToOmanPoints = json.raceToOmanPoints.orEmpty(),
            raceToOmanRanking = json.raceToOmanRanking.orEmpty(),
            results = json.results.orEmpty(),
            rolexSeriesAppearances = json.rolexSeriesApperances.orEmpty(),
            rounds = json.rounds.orEmpty(),
            roundsPlayed = json.roundsPlayed ?: 0,
            scoreToPar = json.scoreToPar ?: 0,
            strokes = json.strokes ?: 0,
            thumbnail = json.thumbnail.orEmpty(),
            tourWins = json.tourWins.orEmpty(),
            tournamentRanking = json.tournamentRanking.orEmpty(),
            wins = json.wins.orEmpty(),
            worldRanking = json.worldRanking.orEmpty()
        )
    }
}

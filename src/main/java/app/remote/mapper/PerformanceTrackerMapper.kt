package app.remote.mapper

import app.golf.model.PerformanceTrackerEntity
import app.golf.model.PerformanceTrackerEvent
import app.golf.model.PerformanceTrackerKeyEntity
import app.golf.model.RankingsEntity
import app.golf.model.RankingsMarkerEntity
import app.golf.model.RankingsPlayerEntity
import com.renrovo.europeantour.framework.remote.response.PerformanceTrackerEventJson
import com.renrovo.europeantour.framework.remote.response.PerformanceTrackerJson
import com.renrovo.europeantour.framework.remote.response.PerformanceTrackerKeyJson
import com.renrovo.europeantour.framework.remote.response.RankingsJson
import com.renrovo.europeantour.framework.remote.response.RankingsMarkerJson
import com.renrovo.europeantour.framework.remote.response.RankingsPlayerJson

/**
 * Maps performance tracker and rankings responses to entities. Most missing values become 0, "" or
 * false; fields passed through unchanged stay nullable.
 */
class PerformanceTrackerMapper {
    fun mapPerformanceEvent(json: PerformanceTrackerEventJson): PerformanceTrackerEvent {
        // Total points, position and event points stay nullable; every other missing field becomes
        // 0 or "".
        return PerformanceTrackerEvent(
            json.eventNumber ?: 0, json.rank ?: 0, json.totalPoints, json.eventId ?: 0,
            json.eventName ?: "", json.countryCode ?: "", json.eventDate ?: "", json.endDate ?: "",
            json.eventSponsor ?: "", json.eventPosition, json.eventPoints, json.keyId ?: 0
        )
    }

    fun mapPerformanceKey(json: PerformanceTrackerKeyJson): PerformanceTrackerKeyEntity {
        return PerformanceTrackerKeyEntity(json.keyId ?: 0, json.description ?: "", json.colour ?: "")
    }

    /**
     * Missing event or key lists become empty lists and null entries are dropped, so both lists
     * keep response order with no nulls.
     */
    fun mapPerformanceTracker(json: PerformanceTrackerJson): PerformanceTrackerEntity {
        return PerformanceTrackerEntity(
            json.playerId ?: "", json.lastUpdated ?: "", json.season ?: 0, json.tourId ?: 0,
            json.currentEvent ?: 0, json.totalEvents ?: 0, json.positionFirst ?: 0, json.positionSecond ?: 0,
            json.positionThird ?: 0, json.positionFourToTen ?: 0, json.merbershipValue ?: 0, json.membershipDesc ?: "",
            json.maxRankValue ?: 0,
            json.events.orEmpty().asSequence().filterNotNull().map { mapPerformanceEvent(it) }.toList(),
            json.keys.orEmpty().asSequence().filterNotNull().map { mapPerformanceKey(it) }.toList()
        )
    }

    fun mapRankings(json: RankingsJson, season: String): RankingsEntity {
        // A missing season falls back to the season argument, then to 0 if that isn't a whole
        // number: "7" gives 7, "7a" gives 0.
        return RankingsEntity(
            json.lastUpdated ?: "", json.tourId ?: 0, json.season ?: (season.toIntOrNull() ?: 0),
            json.showSeasonAttribute ?: false, json.lastEventId, json.lastEventName,
            json.players.orEmpty().asSequence().filterNotNull().map { mapRankingsPlayer(it) }.toList(),
            json.markers.orEmpty().asSequence().filterNotNull().map { mapRankingsMarker(it) }.toList()
        )
    }

    fun mapRankingsMarker(json: RankingsMarkerJson): RankingsMarkerEntity {
        return RankingsMarkerEntity(json.position ?: 0, json.message ?: "")
    }

    fun mapRankingsPlayer(json: RankingsPlayerJson): RankingsPlayerEntity {
        // A missing rank becomes 99999, not 0 like the other numeric defaults; counts such as
        // events played and wins stay nullable.
        return RankingsPlayerEntity(
            json.playerId ?: "", json.firstName ?: "", json.lastName ?: "", json.countryCode,
            json.eventsPlayed, json.currentPoints, json.currentRank ?: 99999, json.currentRankDesc,
            json.rankMoved ?: 0, json.eventWins, json.placedSecond, json.placedThird,
            json.placedFourToTen, json.seasonAttribute ?: "", json.equipmentSponsor
        )
    }
}

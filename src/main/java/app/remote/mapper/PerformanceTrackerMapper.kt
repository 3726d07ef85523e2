/*
 * Converts performance-tracker and rankings responses into entities, replacing most missing
 * scalars with 0, an empty string or false while passing some nullable values straight through.
 * The two top-level methods hand each list element to the smaller per-item methods. A null list
 * becomes empty and null elements are dropped, so the output lists never contain nulls. The class
 * holds no state, so its methods can be called in any order.
 */
package app.remote.mapper

import app.golf.model.PerformanceTrackerEntity
import app.golf.model.PerformanceTrackerEventEntity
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

class PerformanceTrackerMapper {
    /**
     * TotalPoints, EventPosition and EventPoints are passed on unchanged and may still be null;
     * every other field falls back to 0 or an empty string.
     */
    fun mapPerformanceEvent(json: PerformanceTrackerEventJson): PerformanceTrackerEventEntity {
        return PerformanceTrackerEventEntity(
            json.EventNumber ?: 0, json.Rank ?: 0, json.TotalPoints, json.EventId ?: 0,
            json.EventName ?: "", json.CountryCode ?: "", json.EventDate ?: "", json.EndDate ?: "",
            json.EventSponsor ?: "", json.EventPosition, json.EventPoints, json.KeyId ?: 0
        )
    }

    fun mapPerformanceKey(json: PerformanceTrackerKeyJson): PerformanceTrackerKeyEntity {
        return PerformanceTrackerKeyEntity(json.KeyId ?: 0, json.Description ?: "", json.Colour ?: "")
    }

    fun mapPerformanceTracker(json: PerformanceTrackerJson): PerformanceTrackerEntity {
        return PerformanceTrackerEntity(
            json.PlayerId ?: "", json.LastUpdated ?: "", json.Season ?: 0, json.TourId ?: 0,
            json.CurrentEvent ?: 0, json.TotalEvents ?: 0, json.PositionFirst ?: 0, json.PositionSecond ?: 0,
            json.PositionThird ?: 0, json.PositionFourToTen ?: 0, json.MerbershipValue ?: 0, json.MembershipDesc ?: "",
            json.MaxRankValue ?: 0,
            json.Events.orEmpty().asSequence().filterNotNull().map { mapPerformanceEvent(it) }.toList(),
            json.Keys.orEmpty().asSequence().filterNotNull().map { mapPerformanceKey(it) }.toList()
        )
    }

    /**
     * The season comes from the response first, then from the season argument parsed as an
     * integer, then 0. With a null Season, an argument of "12" gives 12 and "x" gives 0.
     * LastEventId and LastEventName stay nullable.
     */
    fun mapRankings(json: RankingsJson, season: String): RankingsEntity {
        return RankingsEntity(
            json.LastUpdated ?: "", json.TourId ?: 0, json.Season ?: (season.toIntOrNull() ?: 0),
            json.ShowSeasonAttribute ?: false, json.LastEventId, json.LastEventName,
            json.Players.orEmpty().asSequence().filterNotNull().map { mapRankingsPlayer(it) }.toList(),
            json.Markers.orEmpty().asSequence().filterNotNull().map { mapRankingsMarker(it) }.toList()
        )
    }

    fun mapRankingsMarker(json: RankingsMarkerJson): RankingsMarkerEntity {
        return RankingsMarkerEntity(json.Position ?: 0, json.Message ?: "")
    }

    /**
     * A missing CurrentRank becomes 99999 rather than 0. CountryCode, EventsPlayed, CurrentPoints,
     * CurrentRankDesc, the placing counts and EquipmentSponsor are passed through and may be null.
     */
    fun mapRankingsPlayer(json: RankingsPlayerJson): RankingsPlayerEntity {
        return RankingsPlayerEntity(
            json.PlayerId ?: "", json.FirstName ?: "", json.LastName ?: "", json.CountryCode,
            json.EventsPlayed, json.CurrentPoints, json.CurrentRank ?: 99999, json.CurrentRankDesc,
            json.RankMoved ?: 0, json.EventWins, json.PlacedSecond, json.PlacedThird,
            json.PlacedFourToTen, json.SeasonAttribute ?: "", json.EquipmentSponsor
        )
    }
}

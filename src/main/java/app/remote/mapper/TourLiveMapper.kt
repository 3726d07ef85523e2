package app.remote.mapper

import app.golf.model.EventLive
import app.golf.model.TourLive
import com.renrovo.europeantour.framework.remote.response.EventLiveJson
import com.renrovo.europeantour.framework.remote.response.TourLiveJson

class TourLiveMapper {

    /**
     * A missing tour id becomes 0 and a missing events list an empty one.
     */
    fun mapTour(json: TourLiveJson): TourLive = TourLive(
        id = json.tourId ?: 0,
        eventData = json.events.orEmpty().map { mapEvent(it) }
    )

    /**
     * A missing event, like each missing field, maps to empty values: blank strings, status 0.
     */
    fun mapEvent(json: EventLiveJson?): EventLive = EventLive(
        id = json?.eventId.orEmpty(),
        status = json?.status ?: 0,
        eventName = json?.name.orEmpty(),
        isRolexEvent = json?.isRolexEvent ?: false,
        countryCode = json?.countryCode.orEmpty(),
        courseName = json?.courseName.orEmpty(),
        startDate = json?.startDate.orEmpty(),
        endDate = json?.endDate.orEmpty(),
        defaultTab = json?.defaultTab.orEmpty(),
        externalUrl = json?.externalUrl.orEmpty()
    )
}

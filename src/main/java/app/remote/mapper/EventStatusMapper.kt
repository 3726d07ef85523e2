/*
 * Copies an event status response into RoundStatus, setting a missing Status to -1 and the missing
 * round fields to 0.
 */
package app.remote.mapper

import app.golf.model.RoundStatus
import com.renrovo.europeantour.framework.remote.response.EventStatusJson

open class EventStatusMapper {

    open fun toEventStatus(json: EventStatusJson): RoundStatus {
        return RoundStatus(
            eventId = json.EventId.orEmpty(),
            eventStatus = json.Status ?: -1,
            roundNo = json.RoundNo ?: 0,
            status = json.RoundStatus ?: 0,
            playoffStatus = json.PlayoffStatus ?: 0
        )
    }
}

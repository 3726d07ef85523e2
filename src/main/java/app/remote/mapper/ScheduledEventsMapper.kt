/*
 * Converts a schedule response into a tree of entities: the schedule holds months, each month
 * holds events, and each event holds courses and players. mapSchedule drives the walk by calling
 * mapMonth for each month, which calls mapEvent for each event and hands it the month number.
 * mapEvent in turn calls mapCourse and mapPlayer for its lists. Missing values mostly become 0, an
 * empty string or false, and all methods are open, so a subclass can override any level.
 */
package app.remote.mapper

import app.golf.model.CourseScheduledEvents
import app.golf.model.MonthScheduledEvents
import app.golf.model.PlayerScheduledEvents
import app.golf.model.EventScheduledEvents
import app.golf.model.ScheduledEvents
import com.renrovo.europeantour.framework.remote.response.ScheduledEventsCourseJson
import com.renrovo.europeantour.framework.remote.response.ScheduledEventsEventJson
import com.renrovo.europeantour.framework.remote.response.ScheduledEventsJson
import com.renrovo.europeantour.framework.remote.response.ScheduledEventsMonthJson
import com.renrovo.europeantour.framework.remote.response.ScheduledEventsPlayerJson
import com.renrovo.europeantour.ui.utils.toStringOrEmpty

open class ScheduledEventsMapper {
    /**
     * courseId is turned into a string but stays null when missing; holes is passed through as is.
     */
    open fun mapCourse(json: ScheduledEventsCourseJson): CourseScheduledEvents {
        return CourseScheduledEvents(
            json.courseId?.toString(), json.courseNo ?: 0, json.name ?: "", json.countryCode ?: "",
            json.location ?: "", json.coursePar ?: 0, json.holes
        )
    }

    /**
     * month is the enclosing month's number, and null becomes 0. Unlike the other defaults, a
     * missing isRanking becomes true and a missing status becomes -1. Null course and player
     * entries are dropped.
     */
    open fun mapEvent(json: ScheduledEventsEventJson, month: Int?): EventScheduledEvents {
        return EventScheduledEvents(
            json.id ?: "", month ?: 0, json.eventId.toStringOrEmpty(), json.lastUpdated?.toString(),
            json.eventName ?: "", json.eventType ?: "", json.startDate ?: "", json.scoringFrequency ?: 0,
            json.endDate ?: "", json.prizeCurrencyCode ?: "", json.prizeMoney ?: 0.0, json.noOfRounds ?: 0,
            json.currentRound ?: 0, json.cutValue ?: 0, json.cutRound ?: 0, json.isRanking ?: true,
            json.rankingName ?: 0, json.courses.orEmpty().asSequence().filterNotNull().map { mapCourse(it) }.toList(),
            json.players.orEmpty().asSequence().filterNotNull().map { mapPlayer(it) }.toList(), json.status ?: -1, json.tickets ?: "",
            json.sponsor ?: "", json.hotel ?: "", json.hospitality ?: "", json.image ?: "",
            json.countryCode ?: "", json.country ?: "", json.city ?: "", json.dateInfo ?: "",
            json.points ?: 0, json.playerId ?: "", json.firstName ?: "", json.lastName ?: "",
            json.showTicket ?: false,
            json.showPackage ?: false,
            json.showSpectatorInfo ?: false,
            json.externalUrl ?: "",
            json.relatedTournamentSlug ?: ""
        )
    }

    open fun mapMonth(json: ScheduledEventsMonthJson): MonthScheduledEvents {
        return MonthScheduledEvents(json.month ?: 0, json.events.orEmpty().asSequence().filterNotNull().map { mapEvent(it, json.month) }.toList())
    }

    open fun mapPlayer(json: ScheduledEventsPlayerJson): PlayerScheduledEvents {
        return PlayerScheduledEvents(json.playerId ?: "")
    }

    /**
     * A null months field yields an empty month list.
     */
    open fun mapSchedule(json: ScheduledEventsJson): ScheduledEvents {
        return ScheduledEvents(
            json.id ?: "", json.tourId ?: 0, json.year ?: 0,
            json.months?.toList().orEmpty().map { mapMonth(it) }
        )
    }
}

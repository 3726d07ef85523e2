/*
 * Declares fetching EventSlugEntity lists by name, calendar year, url and numeric event id.
 */
package app.repository

import app.golf.model.EventSlugEntity
import io.reactivex.Observable

interface ScheduleSource {
    fun fetchSchedule(name: String, calendarYear: Int, url: String, eventId: Int): Observable<List<EventSlugEntity>>
}

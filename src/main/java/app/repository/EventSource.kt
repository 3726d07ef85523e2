/*
 * Declares fetching an EventEntryList by url, tour slug and event id.
 */
package app.repository

import app.golf.model.EventEntryList
import io.reactivex.Observable

interface EventSource {
    fun fetchEvent(url: String, tourSlug: String, eventId: String): Observable<EventEntryList>
}

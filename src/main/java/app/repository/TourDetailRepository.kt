/*
 * Declares one lookup: an event's static data, by caller-supplied URL and event id.
 */
package app.repository

import app.golf.model.EventStaticData
import io.reactivex.Observable

interface TourDetailRepository {

    fun getTourDetail(url: String, eventId: String): Observable<EventStaticData>
}

/*
 * Declares fetching an event's OverrideStateEntity stream by url, tour slug and event id.
 */
package app.repository

import app.golf.model.OverrideStateEntity
import io.reactivex.Observable

interface OverrideStateSource {
    fun fetchOverrideState(url: String, tourSlug: String, eventId: String): Observable<OverrideStateEntity>
}

/*
 * Declares fetching an event's tee times for one round from a URL.
 */
package app.repository

import app.golf.model.EventTeeTimes
import io.reactivex.Observable

interface RoundRepository2 {
    fun getRound(url: String, eventId: String, round: String): Observable<EventTeeTimes>
}

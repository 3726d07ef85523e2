/*
 * Declares fetching stroke-play data for one event from a URL.
 */
package app.repository

import app.golf.model.EventStrokePlay
import io.reactivex.Observable

interface StrokePlayRepository {
    fun getStrokePlay(strokePlayUrl: String, eventId: String): Observable<EventStrokePlay>
}

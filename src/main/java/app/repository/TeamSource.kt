/*
 * Declares fetching an EventPlayoffEntity by url and event id.
 */
package app.repository

import app.golf.model.EventPlayoffEntity
import io.reactivex.Observable

interface TeamSource {
    fun fetchTeam(url: String, eventId: String): Observable<EventPlayoffEntity>
}

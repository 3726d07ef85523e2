/*
 * Declares fetching an EventLive for a url and player slug.
 */
package app.repository

import app.golf.model.EventLive
import io.reactivex.Observable

interface PlayerSource {
    fun fetchPlayer(url: String, slug: String): Observable<EventLive>
}

/*
 * Declares fetching ScheduledEvents by url, tour slug and year.
 */
package app.repository

import app.golf.model.ScheduledEvents
import io.reactivex.Observable

interface ProfileSource {
    fun fetchPlayerProfile(url : String, tourSlug: String, year: String) : Observable<ScheduledEvents>

}

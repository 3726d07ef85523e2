/*
 * Declares fetching TourLive data for standings by url and tour slug.
 */
package app.repository

import app.golf.model.TourLive
import io.reactivex.Observable

interface StandingSource {
    fun fetchStandings(url: String, tourSlug: String) : Observable<TourLive>

}

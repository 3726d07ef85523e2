/*
 * Declares fetching a tour's current-season schedule from an API URL.
 */
package app.repository

import app.golf.model.TourCurrentSeasonEntity
import io.reactivex.Observable

interface ScheduleRepository {
    fun getSchedule(apiUrl: String, tourId: String): Observable<TourCurrentSeasonEntity>
}

package app.repository

import app.golf.model.RoundStatus
import io.reactivex.Observable

/**
 * Interface for fetching event data.
 */
interface EventRepository2 {
    /**
     * Fetches the data of the given event.
     *
     * @param url The URL to fetch from.
     * @param eventId The ID of the event.
     * @return An [Observable] emitting a [RoundStatus].
     */
    fun fetchEvent(url: String, eventId: String): Observable<RoundStatus>
}

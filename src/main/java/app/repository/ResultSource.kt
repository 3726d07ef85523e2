/*
 * Declares result lookups: a player's results as VideoEntity items, an event's names as strings,
 * and one page of EventResults for a given round.
 */
package app.repository

import app.golf.model.EventResults
import app.golf.model.VideoEntity
import io.reactivex.Observable

interface ResultSource {
    fun fetchPlayerResults(url: String, eventId: String, playerId: String): Observable<List<VideoEntity>>
    fun fetchEventNames(url: String, eventId: String): Observable<List<String>>
    fun fetchRoundResult(
        url: String,
        page: Int,
        eventId: String,
        round: String
    ): Observable<EventResults>
}

/*
 * Declares fetching the HoleEntity list for an event round.
 */
package app.repository

import app.golf.model.HoleEntity
import io.reactivex.Observable

interface RoundSource {
    fun fetchRounds(url: String, eventId: String, roundNo: String): Observable<List<HoleEntity>>
}

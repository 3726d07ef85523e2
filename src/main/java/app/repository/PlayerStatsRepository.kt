/*
 * Declares fetching one player's score for a given event from a URL.
 */
package app.repository

import app.golf.model.PlayerScore
import io.reactivex.Observable

interface PlayerStatsRepository {
    fun getPlayerStats(url: String, playerId: String, eventId: String): Observable<PlayerScore>
}

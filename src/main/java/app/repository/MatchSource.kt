/*
 * Declares match lookups: a matchplay overview for an event, and one match's scorecard by match
 * id.
 */
package app.repository

import app.golf.model.EventMatchplayEntity
import app.golf.model.MatchplayScorecardEntity
import io.reactivex.Observable

interface MatchSource {
    fun fetchMatch(url: String, eventId: String): Observable<EventMatchplayEntity>
    fun fetchMatchDetail(url: String, eventId: String, matchId: String): Observable<MatchplayScorecardEntity>
}

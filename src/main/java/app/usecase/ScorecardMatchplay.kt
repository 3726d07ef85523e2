/*
 * Loads one match-play scorecard. It resolves the match-play scorecard endpoint URL and passes it,
 * with the event and match ids, to the match repository.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.MatchplayScorecardEntity
import app.repository.MatchSource
import io.reactivex.Observable

class ScorecardMatchplay(
        schedulerProvider: Providers,
        private val getEndpointUrl: GetEndpointUrl,
        private val matchplayRepository: MatchSource
) : ObservableUseCase<ScorecardMatchplay.Params, MatchplayScorecardEntity>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<MatchplayScorecardEntity> {
        // No tour id or event slug is given, so any placeholders in this URL are left unfilled.
        return getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.SCORECARD_MATCHPLAY))
                .switchMap { url -> matchplayRepository.fetchMatchDetail(url, params.eventId, params.matchId) }
    }

    data class Params(val eventId: String, val matchId: String)
}

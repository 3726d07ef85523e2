/*
 * Fetches match-play data for an event by resolving the match-play pools endpoint URL and
 * switchMapping it into the match source, so only the fetch for the latest URL stays active.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.EventMatchplayEntity
import app.repository.MatchSource
import io.reactivex.Observable

class GetMatchplay(schedulerProvider: Providers,
                   private val getEndpointUrl: GetEndpointUrl,
                   private val matchplayRepository: MatchSource) : ObservableUseCase<GetMatchplay.Params, EventMatchplayEntity>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<EventMatchplayEntity> {
        return getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.POOLS_MATCHPLAY))
                .switchMap { referralUrl -> matchplayRepository.fetchMatch(referralUrl, params.eventId) }
    }

    data class Params(val eventId: String)
}

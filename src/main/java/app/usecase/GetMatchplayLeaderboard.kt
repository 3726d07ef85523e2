/*
 * Fetches a matchplay leaderboard by resolving the LEADERBOARD_MATCHPLAY endpoint URL through
 * GetEndpointUrl, then calling the match source's fetchMatch with that URL and the event id.
 * Because of switchMap, each new URL replaces any fetch still in progress.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.EventMatchplayEntity
import app.repository.MatchSource
import io.reactivex.Observable

class GetMatchplayLeaderboard(
    schedulerProvider: Providers,
    private val getEndpointUrl: GetEndpointUrl,
    private val matchplayRepository: MatchSource
) : ObservableUseCase<GetMatchplayLeaderboard.Params, EventMatchplayEntity>(schedulerProvider) {

    data class Params(val eventId: String)

    override fun buildObservable(params: Params): Observable<EventMatchplayEntity> {
        return getEndpointUrl
            .buildObservable(GetEndpointUrl.Params(Environment.Endpoint.LEADERBOARD_MATCHPLAY))
            .switchMap { endpointUrl ->
                matchplayRepository.fetchMatch(
                    endpointUrl, params.eventId)
            }
    }
}

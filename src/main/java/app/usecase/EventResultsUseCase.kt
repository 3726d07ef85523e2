/*
 * Fetches one round's results for an event: the leaderboard-results URL is resolved, then switched
 * into the result source's fetchRoundResult with the tour id, event id and round.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.EventResults
import app.repository.ResultSource
import io.reactivex.Observable

class EventResultsUseCase(
        schedulerProvider: Providers,
        private val endpointUrl: GetEndpointUrl,
        private val eventResultRepository: ResultSource) : ObservableUseCase<EventResultsUseCase.Params, EventResults>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<EventResults> {
        return endpointUrl
                .buildObservable(GetEndpointUrl.Params(Environment.Endpoint.LEADERBOARD_RESULTS))
                .switchMap { url -> fetchResultsFromUrl(params, url) }
    }

    /**
     * The round arrives as an Int and is stored as a String, so round 3 becomes "3"; executeFirst
     * completes after the first result.
     */
    fun fetchEventResults(tourId: Int, eventId: String, round: Int) = executeFirst(Params(tourId, eventId, round.toString()))

    private fun fetchResultsFromUrl(params: Params, url: String) = eventResultRepository
            .fetchRoundResult(url, params.tourId, params.eventId, params.round)

    data class Params(val tourId: Int, val eventId: String, val round: String)
}

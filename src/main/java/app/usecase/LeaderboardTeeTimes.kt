/*
 * Loads an event's tee times for one round. It resolves the leaderboard tee times endpoint URL and
 * passes it, with the event id and round, to the round repository.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.EventTeeTimes
import app.repository.RoundRepository2
import io.reactivex.Observable

class LeaderboardTeeTimes(
        schedulerProvider: Providers,
        private val getEndpointUrl: GetEndpointUrl,
        private val eventTeeTimesRepository: RoundRepository2
) : ObservableUseCase<LeaderboardTeeTimes.Params, EventTeeTimes>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<EventTeeTimes> {
        // Through switchMap, each newly emitted URL replaces the previous round request.
        return getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.LEADERBOARD_TEE_TIMES))
                .switchMap { url -> eventTeeTimesRepository.getRound(url, params.eventId, params.round) }
    }

    data class Params(val eventId: String, val round: String)
}

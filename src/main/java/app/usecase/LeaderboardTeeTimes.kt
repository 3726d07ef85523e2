package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.EventTeeTimes
import app.repository.RoundRepository
import io.reactivex.Observable

class LeaderboardTeeTimes(
        schedulerProvider: Providers,
        private val getEndpointUrl: GetEndpointUrl,
        private val eventTeeTimesRepository: RoundRepository
) : ObservableUseCase<LeaderboardTeeTimes.Params, EventTeeTimes>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<EventTeeTimes> {
        // Each new leaderboard tee times URL cancels the repository request still in flight, so
        // tee times from a stale URL are never emitted.
        return getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.EndpointName.LEADERBOARD_TEE_TIMES))
                .switchMap { url -> eventTeeTimesRepository.get(url, params.eventId, params.round) }
    }

    data class Params(val eventId: String, val round: String)
}

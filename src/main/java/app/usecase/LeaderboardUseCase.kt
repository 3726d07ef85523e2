/*
 * Loads an event's leaderboard by resolving an endpoint URL and passing it, with the event id, to
 * the repository's getStrokePlay.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.EventStrokePlay
import app.repository.StrokePlayRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource

class LeaderboardUseCase(
    schedulerProvider: Providers,
    private val getEndpointUrl: GetEndpointUrl,
    private val eventStrokePlayRepository: StrokePlayRepository
) : ObservableUseCase<LeaderboardUseCase.Params, EventStrokePlay>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<EventStrokePlay> {
        // Pro-am events read from the pro-am leaderboard endpoint and every other event reads from
        // the stroke-play one; both feed the same repository call.
        val endpoint = if (params.isProAm) Environment.Endpoint.LEADERBOARD_PRO_AM
        else Environment.Endpoint.LEADERBOARD_STROKE_PLAY
        return getEndpointUrl.buildObservable(GetEndpointUrl.Params(endpoint))
            .switchMap { url -> fetchLeaderboard(params, url) }
    }

    /**
     * This runs once per emitted URL, and switchMap disposes the previous call when a newer URL
     * arrives.
     */
    private fun fetchLeaderboard(params: Params, url: String): ObservableSource<EventStrokePlay> {
        return eventStrokePlayRepository.getStrokePlay(url, params.eventId)
    }

    data class Params(
        val eventId: String,
        val isProAm: Boolean
    )
}

/*
 * Resolves the URL of the video player ids endpoint, then fetches the event names for the given
 * event id from that URL.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.repository.ResultSource
import io.reactivex.Observable

class EventVideos(
        schedulerProvider: Providers,
        private val getEndpointUrl: GetEndpointUrl,
        private val eventResultRepository: ResultSource
) : ObservableUseCase<EventVideos.Params, List<String>>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<List<String>> {
        // If the URL emits again, switchMap disposes the earlier fetch, so only the request for
        // the newest URL reaches the subscriber.
        return getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.FORGE_LEADERBOARD_VIDEO_PLAYER_IDS))
                .switchMap { url -> eventResultRepository.fetchEventNames(url, params.eventId) }
    }

    data class Params(val eventId: String)
}

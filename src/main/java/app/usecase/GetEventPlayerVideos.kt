/*
 * Fetches video entries for one player in one event. It first resolves the scorecard-videos
 * endpoint URL, then switchMaps that URL into the result source's fetch with the event and player
 * ids.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.VideoEntity
import app.repository.ResultSource
import io.reactivex.Observable

class GetEventPlayerVideos(schedulerProvider: Providers,
                           private val getEndpointUrl: GetEndpointUrl,
                           private val eventResultRepository: ResultSource) : ObservableUseCase<GetEventPlayerVideos.Params, List<VideoEntity>>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<List<VideoEntity>> {
        // switchMap drops an earlier player fetch if the URL emits again.
        return getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.FORGE_VIDEOS_SCORECARD))
                .switchMap { referralUrl -> eventResultRepository.fetchPlayerResults(referralUrl, params.eventId, params.playerId) }
    }

    data class Params(val eventId: String, val playerId: String)
}

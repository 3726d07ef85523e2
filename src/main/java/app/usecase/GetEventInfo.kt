/*
 * Fetches live event data in two steps: it first resolves the EVENT_INFO endpoint URL through
 * GetEndpointUrl, then passes that URL and the event slug to the player source's fetchPlayer.
 * Because of switchMap, a new URL emission cancels the fetch started for the previous one.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.EventLive
import app.repository.PlayerSource
import io.reactivex.Observable

class GetEventInfo(
    schedulerProvider: Providers,
    private val getEndpointUrl: GetEndpointUrl,
    private val eventInfoRepository: PlayerSource
) : ObservableUseCase<GetEventInfo.Params, EventLive>(schedulerProvider) {

    data class Params(val eventSlug: String)

    override fun buildObservable(params: Params): Observable<EventLive> {
        return getEndpointUrl
            .buildObservable(GetEndpointUrl.Params(Environment.Endpoint.EVENT_INFO))
            .switchMap { endpointUrl ->
                eventInfoRepository
                    .fetchPlayer(endpointUrl, params.eventSlug)
            }
    }

    /**
     * The id given here becomes Params.eventSlug.
     */
    fun execute(eventId: String): Observable<EventLive> {
        return execute(Params(eventId))
    }
}

/*
 * Fetches an event's round status. The EVENT_STATUS endpoint URL is resolved first, and then the
 * repository is queried with that URL and the event id. switchMap drops an earlier fetch when a
 * new URL is emitted.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.RoundStatus
import app.repository.EventRepository2
import io.reactivex.Observable

open class EventStatusUseCase(
    schedulerProvider: Providers,
    private val getEndpointUrl: GetEndpointUrl,
    private val eventStatusRepository: EventRepository2
) : ObservableUseCase<EventStatusUseCase.Params, RoundStatus>(schedulerProvider) {
    override fun buildObservable(
        params: Params
    ): Observable<RoundStatus> {
        val endpointParams = GetEndpointUrl.Params(Environment.Endpoint.EVENT_STATUS)
        return getEndpointUrl.buildObservable(endpointParams)
            .switchMap { url -> loadEventStatus(params, url) }
    }

    private fun loadEventStatus(
        params: Params,
        url: String
    ) = eventStatusRepository.fetchEvent(url, params.eventId)

    /**
     * Wraps the id in Params and hands it to the base class's executeFirst.
     */
    fun getEventStatus(
        eventId: String
    ) = executeFirst(Params(eventId))

    data class Params(
        val eventId: String
    )
}

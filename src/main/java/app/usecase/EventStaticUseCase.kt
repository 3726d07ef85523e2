/*
 * Fetches static data for one event by resolving the event static data endpoint URL and passing
 * it, with the event id, to the tour detail repository; the result may be null.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.EventStaticData
import app.repository.TourDetailRepository
import io.reactivex.Observable

class EventStaticUseCase(
        schedulerProvider: Providers,
        private val getEndpointUrl: GetEndpointUrl,
        private val eventStaticRepository: TourDetailRepository
) : ObservableUseCase<EventStaticUseCase.Params, EventStaticData?>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<EventStaticData?> {
        // If the URL source emits again, switchMap drops the pending repository call for the older
        // URL.
        return getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.EVENT_STATIC_DATA))
                .switchMap { url -> eventStaticRepository.getTourDetail(url,params.eventId) }
    }

    fun fetchEventStatic(eventId: String) = execute(Params(eventId))

    fun observeEventStatic(eventId: String) = executeSingle(Params(eventId))

    data class Params(val eventId: String)

}

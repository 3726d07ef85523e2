/*
 * Resolves the entry-list endpoint URL, then the tour slug for the requested tour, and finally
 * fetches the entry list for that URL, slug and event id from the EventSource, building the chain
 * from the other use cases' buildObservable streams.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.EventEntryList
import app.repository.EventSource
import io.reactivex.Observable

class GetEventEntryList constructor(schedulerProvider: Providers,
                                    private val getEndpointUrl: GetEndpointUrl,
                                    private val getTourSlug: GetTourSlug,
                                    private val eventEntryListRepository: EventSource
):
        ObservableUseCase<GetEventEntryList.Params, EventEntryList>(
                schedulerProvider) {

    data class Params(val tourId: Int, val eventId: String)

    public override fun buildObservable(params: Params): Observable<EventEntryList> {

      /**
       * Nested switchMap: a newer URL or slug emission drops the in-flight fetch, so only the
       * latest pair is requested.
       */
      return getEndpointUrl
              .buildObservable(GetEndpointUrl.Params(Environment.Endpoint.LEADERBOARD_ENTRY_LIST))
              .switchMap { entryListUrl ->
                getTourSlug
                  .buildObservable(GetTourSlug.Params(params.tourId))
                  .switchMap{ tourSlug ->
                    eventEntryListRepository.fetchEvent(entryListUrl, tourSlug, params.eventId)
                  }
              }
    }
}

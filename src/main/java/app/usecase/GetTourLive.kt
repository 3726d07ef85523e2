package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.TourLive
import app.repository.StandingSource
import io.reactivex.Observable

open class GetTourLive constructor(schedulerProvider: Providers,
                                   private val getEndpointUrl: GetEndpointUrl,
                                   private val getTourSlug: GetTourSlug,
                                   private val tourLiveRepository: StandingSource
): ObservableUseCase<GetTourLive.Params, TourLive>(schedulerProvider) {

  data class Params(val tourId: Int)

  fun getTourLive(tourId: Int): Observable<TourLive> = execute(Params(tourId))

  public override fun buildObservable(params: Params): Observable<TourLive> {

    /**
     * Both steps use switchMap: a newer URL or slug cancels the pending fetchStandings request, so only the
     * latest URL and slug pair is fetched.
     */
    return getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.EVENT_LIVE)).switchMap { liveUrl ->
      getTourSlug.buildObservable(GetTourSlug.Params(params.tourId)).switchMap{ tourSlug ->
        tourLiveRepository.fetchStandings(liveUrl, tourSlug)
      }
    }
  }

}

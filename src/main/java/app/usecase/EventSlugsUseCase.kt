/*
 * Resolves the event slug list for a tour and season by chaining an endpoint URL lookup, a tour
 * slug lookup and a repository fetch. With no season given, it first reads the tour's current
 * season configuration and uses its mobile app list event value as the season. Every stage uses
 * switchMap, so when an upstream source emits again, the work still running for its previous value
 * is dropped.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.EventSlugEntity
import app.repository.ScheduleRepository
import app.repository.ScheduleSource
import io.reactivex.Observable

open class EventSlugsUseCase(
        schedulerProvider: Providers,
        private val getEndpointUrl: GetEndpointUrl,
        private val getTourSlug: GetTourSlug,
        private val eventSlugRepository: ScheduleSource,
        private val seasonConfigurationRepository: ScheduleRepository
) : ObservableUseCase<EventSlugsUseCase.Params, List<EventSlugEntity>>(schedulerProvider) {

    /**
     * defer picks the season source at subscription time, and the chosen season then feeds the
     * event slug fetch below.
     */
    override fun buildObservable(params: Params): Observable<List<EventSlugEntity>> {
        // Without an explicit season, the tour's current season configuration decides which one to list
        return Observable.defer {
            if (params.season == null) {
                getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.TOUR_CURRENT_SEASON))
                        .switchMap { url ->
                            getTourSlug.buildObservable(GetTourSlug.Params(params.tourId))
                                    .switchMap { slug -> seasonConfigurationRepository.getSchedule(url, slug) }
                        }
                        .map { response -> response.seasonConfiguration.schedule.mobileAppListEvent }

            } else Observable.just(params.season)
        }
                .switchMap { season ->
                    getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.EVENT_SLUG_LIST))
                            .switchMap { url ->
                                getTourSlug.buildObservable(GetTourSlug.Params(params.tourId))
                                        .switchMap { slug -> eventSlugRepository.fetchSchedule(url, params.tourId, slug, season) }
                            }
                }
    }

    /**
     * season defaults to null here, which sends buildObservable through the current-season lookup.
     */
    fun execute(tourId: Int, season: Int? = null): Observable<List<EventSlugEntity>> =
            execute(Params(tourId, season))

    /**
     * Unlike execute, season has no default, so callers must pass null explicitly to get the
     * current season.
     */
    fun observeEventSlugs(tourId: Int, season: Int?): Observable<List<EventSlugEntity>> =
            executeSingle(Params(tourId, season))

    data class Params(val tourId: Int, val season: Int?)
}

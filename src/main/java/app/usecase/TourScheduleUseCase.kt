/*
 * Loads a tour's scheduled events for one season. A season string is resolved first: either the
 * caller's year, or the mobileAppSchedule value from the tour's current-season configuration. The
 * EVENT_SCHEDULE URL, the tour slug and the season are then handed to the schedule repository.
 * Each network step depends on the output of the one before and is chained with switchMap, so a
 * new upstream value cancels the downstream request in progress.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.ScheduledEvents
import app.golf.model.TourCurrentSeasonEntity
import app.repository.ProfileSource
import app.repository.ScheduleRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource

open class TourScheduleUseCase(
    schedulerProvider: Providers,
    private val getEndpointUrl: GetEndpointUrl,
    private val getTourSlug: GetTourSlug,
    private val tourScheduleRepository: ProfileSource,
    private val seasonConfigurationRepository: ScheduleRepository
) : ObservableUseCase<TourScheduleUseCase.Params, ScheduledEvents>(schedulerProvider) {
    override fun buildObservable(
        params: Params
    ): Observable<ScheduledEvents> {

        // defer postpones the season check and any lookup until subscription, and repeats them for
        // every new subscriber.
        return Observable.defer {
            resolveSeason(params)
        }.switchMap {season ->
            fetchSchedule(params, season)
        }
    }

    // Uses the given year, or the tour's current season when none is set
    private fun resolveSeason(params: Params): ObservableSource<String> {
        // A null, empty or whitespace-only year triggers the current-season lookup.
        return if(params.year !=null && params.year.isNotBlank()) {
            Observable.just(params.year)
        }else {
            getEndpointUrl.buildObservable(
                GetEndpointUrl.Params(
                    Environment.Endpoint.TOUR_CURRENT_SEASON
                )
            )
                .switchMap{url ->
                    fetchTourSlug(params, url)
                }
                .map{
                    // The current season is the mobileAppSchedule value converted to a string.
                    it.seasonConfiguration.schedule.mobileAppSchedule.toString()
                }
        }
    }

    private fun fetchTourSlug(
        params: Params,url:String
        ): ObservableSource<TourCurrentSeasonEntity> {
        // The tour slug is fetched here and again in fetchScheduleForTour, so the path without a
        // year runs GetTourSlug twice.
        return getTourSlug.buildObservable(GetTourSlug.Params(tourId = params.tourId))
            .switchMap {
                tourSlug ->
                    fetchSeasonConfiguration(url, tourSlug)
            }
    }

    private fun fetchSeasonConfiguration(
        url: String,
        tourSlug: String
        ): ObservableSource<TourCurrentSeasonEntity> {
        return seasonConfigurationRepository.getSchedule(url, tourSlug)

    }

    private fun fetchSchedule(
        params: Params,
        season: String
    ): ObservableSource<ScheduledEvents> {
        return getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.EVENT_SCHEDULE))
            .switchMap { url -> fetchScheduleForTour(params, season, url) }
    }

    private fun fetchScheduleForTour(
        params: Params,
        season : String,
        url: String
    ): ObservableSource<ScheduledEvents> {
        return getTourSlug.buildObservable(GetTourSlug.Params(params.tourId))
            .switchMap {tourSlug ->
                fetchTourSchedule(url,tourSlug, season)
            }
    }

    private fun fetchTourSchedule(
        url: String,
        tourSlug: String,
        season : String
        ): ObservableSource<ScheduledEvents> {
        return tourScheduleRepository.fetchPlayerProfile(url,tourSlug, season)
    }

    /**
     * Builds Params from the tour id and the optional year, then passes them to the base class's
     * observe.
     */
    fun getTourSchedule(tourId: Int, year: String?) = observe(Params(tourId, year))

    data class Params(
        val tourId: Int,
        val year: String?
    )
}

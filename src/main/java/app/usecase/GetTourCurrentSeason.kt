/*
 * Loads the current season schedule for a tour. It resolves the tour current season endpoint URL,
 * then the tour slug for the tour id, and passes both to the schedule repository.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.TourCurrentSeasonEntity
import app.repository.ScheduleRepository
import io.reactivex.Observable

class GetTourCurrentSeason(
		schedulerProvider: Providers,
		private val getEndpointUrl: GetEndpointUrl,
		private val getTourSlug: GetTourSlug,
		private val seasonConfigurationRepository: ScheduleRepository
) : ObservableUseCase<GetTourCurrentSeason.Params, TourCurrentSeasonEntity>(schedulerProvider) {
	
	override fun buildObservable(params: Params): Observable<TourCurrentSeasonEntity> {
		// The slug lookup is nested inside the URL switchMap, so each new URL restarts both the
		// slug lookup and the schedule fetch.
		return getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.TOUR_CURRENT_SEASON))
				.switchMap { url ->
					getTourSlug.buildObservable(GetTourSlug.Params(params.tourId)).switchMap { tourSlug ->
						seasonConfigurationRepository.getSchedule(url, tourSlug)
					}
				}
	}
	
	data class Params(val tourId: Int)
}

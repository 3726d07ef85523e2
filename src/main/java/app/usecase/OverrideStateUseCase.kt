/*
 * Streams the override state for one event of a tour. The override-state URL is resolved, then the
 * tour slug for the tour id, then the repository is asked with URL, tour slug and event slug. Both
 * steps use switchMap, so a newer URL or slug drops the request started for the previous one.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.OverrideStateEntity
import app.repository.OverrideStateSource
import io.reactivex.Observable

class OverrideStateUseCase(
        schedulerProvider: Providers,
        private val endpointUrl: GetEndpointUrl,
        private val tourSlugUseCase: GetTourSlug,
        private val overrideStateRepository: OverrideStateSource) : ObservableUseCase<OverrideStateUseCase.Params, OverrideStateEntity>(schedulerProvider) {

    public override fun buildObservable(params: Params): Observable<OverrideStateEntity> {
        val urls = endpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.OVERRIDE_STATE))
        val observable = urls.switchMap { loadTourSlug(params, it) }
        return observable
    }

    /**
     * getOverrideState keeps delivering later states, while getOverrideStateOnce completes after
     * the first.
     */
    fun getOverrideState(tourId: Int, eventSlug: String) = execute(Params(tourId, eventSlug))

    fun getOverrideStateOnce(tourId: Int, eventSlug: String) = executeFirst(Params(tourId, eventSlug))

    /**
     * Resolves the slug from the tour id and carries the URL through to the repository request.
     */
    private fun loadTourSlug(params: Params, url: String): Observable<OverrideStateEntity> {
        return tourSlugUseCase
                .buildObservable(GetTourSlug.Params(params.tourId))
                .switchMap { loadOverrideState(url, params, it) }
    }

    private fun loadOverrideState(url: String, params: Params, tourSlug: String) = overrideStateRepository
            .fetchOverrideState(url, tourSlug, params.eventSlug)

    data class Params(val tourId: Int, val eventSlug: String)

}

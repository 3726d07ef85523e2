/*
 * Loads advertising for a page and tags it with tour and event slugs. buildObservable chains three
 * sources with switchMap: first the tour's event slug list, then the tour slug, then the ad
 * config. A new upstream value therefore discards the pending inner request. withTargeting then
 * changes the entity's customTargets in place.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.AdvertisingEntity
import app.golf.model.EventSlugEntity
import app.repository.EnvironmentRepository
import io.reactivex.Observable

open class GetEventAdvertising(schedulerProvider: Providers,
                               private val getEventSlugList: EventSlugsUseCase,
                               private val getTourSlug: GetTourSlug,
                               private val environmentRepository: EnvironmentRepository) : ObservableUseCase<GetEventAdvertising.Params, AdvertisingEntity>(schedulerProvider) {
    override fun buildObservable(params: Params): Observable<AdvertisingEntity> {
        return getEventSlugList.execute(params.tourId)
                .switchMap { slugList ->
                    getTourSlug.buildObservable(GetTourSlug.Params(params.tourId))
                            .switchMap { tourSlug ->
                                environmentRepository.getAdvertising(params.page)
                                        .map { adv -> withTargeting(tourSlug, slugList, params, adv) }
                            }
                }
    }

    companion object {
        fun withTargeting(tourSlug: String, slugList: List<EventSlugEntity>, params: Params, adv: AdvertisingEntity): AdvertisingEntity {
            adv.apply {
                // The tour key is written whenever the map has it; the event keys below also need
                // a matching event.
                tourSlug.let { putTargetIfPresent(customTargets, "et_main_tour", it) }
                // All three event keys are skipped when no entry matches eventId or its slug is
                // null; for example, tour "pga" and slug "open" give et_uid "/pga/open/".
                slugList.firstOrNull { it.id == params.eventId }?.slug?.let { slug ->
                    putTargetIfPresent(customTargets, "et_event", slug)
                    putTargetIfPresent(customTargets, "et_L3", slug)
                    putTargetIfPresent(customTargets, "et_uid", "/$tourSlug/$slug/")
                }
            }
            // Returns the same instance that apply changed, not a new entity.
            return adv
        }
    }

    data class Params(val tourId: Int, val eventId: String, val page: AdvertisingEntity.AdPlacement)
}

/*
 * Builds an endpoint URL from the environment repository and fills in its tour slug and event slug
 * placeholders. When a tour id is given, the repository first turns it into a tour slug. Without
 * one, only the event slug is substituted. execute and buildUrlImmediate both wrap their arguments
 * into Params and run through buildObservable, the second one via executeFirst.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.repository.EnvironmentRepository
import io.reactivex.Observable

open class GetEndpointUrl(
        schedulerProvider: Providers,
        private val environmentRepository: EnvironmentRepository
) : ObservableUseCase<GetEndpointUrl.Params, String>(schedulerProvider) {

    fun execute(endpointName: Environment.Endpoint,
                tourId: Int? = null,
                eventSlug: String? = null
    ): Observable<String> {
        return execute(Params(endpointName, tourId, eventSlug))
    }

    fun buildUrlImmediate(endpointName: Environment.Endpoint,
                          tourId: Int?,
                          eventSlug: String?
    ): Observable<String> {
        return executeFirst(Params(endpointName, tourId, eventSlug))
    }

    override fun buildObservable(params: Params): Observable<String> {
        return environmentRepository.getEndpointUrl(params.endpointName)
                .switchMap {
                    // With no tour id, the slug lookup is skipped and any tour slug placeholder
                    // stays in the URL unchanged.
                    if (params.tourId == null) {
                        buildUrl(it, null, params.eventSlug)
                    } else {
                        environmentRepository.getTourSlug(params.tourId)
                                .switchMap { tourSlug -> buildUrl(it, tourSlug, params.eventSlug) }
                    }

                }
    }

    // Replaces the slug placeholders in the url with the given slugs, where present
    private fun buildUrl(url: String, tourSlug: String?, eventSlug: String?): Observable<String> {
        // takeIf yields null when tourSlug is null, so the elvis falls back to the unchanged url
        // and the empty default string is never substituted.
        val urlWithTourSlug: String = url.takeIf { tourSlug != null }
                ?.replace(Environment.UrlPlaceholder.TOUR_SLUG.value, tourSlug ?: "")
                ?: url
        // Runs on the URL from the step above, so both placeholders can be filled in one pass.
        val urlWithEventSlug: String = urlWithTourSlug.takeIf { eventSlug != null }
                ?.replace(Environment.UrlPlaceholder.EVENT_SLUG.value, eventSlug ?: "")
                ?: urlWithTourSlug

        return Observable.just(urlWithEventSlug)
    }

    data class Params(val endpointName: Environment.Endpoint,
                      val tourId: Int? = null,
                      val eventSlug: String? = null
    )
}

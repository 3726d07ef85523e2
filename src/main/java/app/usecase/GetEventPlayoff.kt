/*
 * Provides playoff data for an event only when Params says the playoff is shown. Otherwise it
 * emits one empty entity at once, without resolving any URL or calling the team source.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.EventPlayoffEntity
import app.repository.TeamSource
import io.reactivex.Observable

class GetEventPlayoff(schedulerProvider: Providers,
                      private val getEndpointUrl: GetEndpointUrl,
                      private val eventPlayoffRepository: TeamSource) : ObservableUseCase<GetEventPlayoff.Params, EventPlayoffEntity>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<EventPlayoffEntity> {
        return when {
            // Resolves the playoff feed URL first; the team fetch needs both that URL and the
            // event id.
            params.isPlayoffShowed -> getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.PLAYOFF_FEED))
                    .switchMap { referralUrl -> eventPlayoffRepository.fetchTeam(referralUrl, params.eventId) }
            else -> Observable.just(EventPlayoffEntity())
        }
    }

    data class Params(val isPlayoffShowed: Boolean, val eventId: String)
}

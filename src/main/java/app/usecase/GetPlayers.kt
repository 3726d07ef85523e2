/*
 * Loads player cards for a list of ids. buildObservable resolves the get-player endpoint URL and
 * flatMaps it into the repository lookup. The four helpers only wrap ids in Params and choose
 * between execute and executeFirst.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.PlayerCard
import app.repository.PlayerRepository2
import io.reactivex.Observable

class GetPlayers(schedulerProvider: Providers,
                 private val getEndpointUrl: GetEndpointUrl,
                 private val playerRepository: PlayerRepository2) : ObservableUseCase<GetPlayers.Params, List<PlayerCard>>(schedulerProvider) {

    fun getPlayers(ids: List<String>): Observable<List<PlayerCard>> {
        return execute(Params(ids))
    }

    fun getPlayers(vararg ids: String): Observable<List<PlayerCard>> {
        return execute(Params(ids.asList()))
    }

    fun fetchPlayers(ids: List<String>): Observable<List<PlayerCard>> {
        return executeFirst(Params(ids))
    }

    fun fetchPlayers(vararg ids: String): Observable<List<PlayerCard>> {
        return executeFirst(Params(ids.asList()))
    }

    data class Params(val ids: List<String> = emptyList())

    override fun buildObservable(params: Params): Observable<List<PlayerCard>> {
        /**
         * flatMap, unlike the switchMap in the other use cases here, keeps every lookup running if
         * the URL emits more than once, so their results may interleave.
         */
        return getEndpointUrl.execute(Environment.Endpoint.GET_PLAYER)
                .flatMap { referralUrl -> playerRepository.getPlayersByIds(referralUrl, params.ids) }
    }
}

/*
 * Searches players by a free-text query: resolves the search endpoint URL, then asks
 * PlayerRepository2.searchPlayers for the matching player cards.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.PlayerCard
import app.repository.PlayerRepository2
import io.reactivex.Observable

class SearchPlayers constructor(schedulerProvider: Providers,
                                        private val getEndpointUrl: GetEndpointUrl,
                                        private val playerRepository: PlayerRepository2
):
    ObservableUseCase<SearchPlayers.Params, List<PlayerCard>>(
            schedulerProvider) {

    fun searchPlayers(query: String): Observable<List<PlayerCard>> {
        return execute(Params(query))
    }

    public override fun buildObservable(params: Params): Observable<List<PlayerCard>> {
        // concatMap queues searches: the search for each URL emission starts only after the
        // previous one completes, keeping results in URL order.
        return getEndpointUrl
            .execute(Environment.Endpoint.SEARCH_PLAYERS)
            .concatMap { url -> playerRepository.searchPlayers(url, params.query) }

    }

    data class Params(val query: String)

}

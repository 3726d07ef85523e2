package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.PlayerCard
import app.golf.domain.repository.PlayerCardRepository
import io.reactivex.Observable

class SearchPlayers constructor(schedulerProvider: Providers,
                                        private val getEndpointUrl: GetEndpointUrl,
                                        private val playerRepository: PlayerCardRepository
):
    ObservableUseCase<SearchPlayers.Params, List<PlayerCard>>(
            schedulerProvider) {

    fun searchPlayers(query: String): Observable<List<PlayerCard>> {
        return execute(Params(query))
    }

    public override fun buildObservable(params: Params): Observable<List<PlayerCard>> {
        // concatMap runs one search per emitted URL in order; each search starts only after the
        // previous one completes, so results keep URL order.
        return getEndpointUrl
            .execute(Environment.EndpointName.SEARCH_PLAYERS)
            .concatMap { url -> playerRepository.search(url, params.query) }

    }

    data class Params(val query: String)

}

/*
 * Fetches a player's recent matches. It resolves the last performances endpoint URL, then asks the
 * player repository for that player's matches, passing entries along as given.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import golf.player.results.PlayerResults
import app.repository.PlayerRepository3
import io.reactivex.Observable

class PlayerLastPerformances(
        schedulerProvider: Providers,
        private val getEndpointUrl: GetEndpointUrl,
        private val playerProfileRepository: PlayerRepository3
) : ObservableUseCase<PlayerLastPerformances.Params, PlayerResults>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<PlayerResults> {
        // The result has the same PlayerResults type as GetPlayerResults, but the data comes from
        // fetchPlayerMatches, not fetchPlayerStats.
        return getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.PLAYER_LAST_PERFORMANCES))
                .switchMap { url -> playerProfileRepository.fetchPlayerMatches(url, params.playerId, params.entries) }
    }

    data class Params(val playerId: String, val entries: Int)
}

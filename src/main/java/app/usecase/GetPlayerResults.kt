/*
 * Fetches a player's results for one tour and season. It resolves the player results endpoint URL,
 * then asks the player repository for stats at that URL.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import golf.player.results.PlayerResults
import app.repository.PlayerRepository3
import io.reactivex.Observable

open class GetPlayerResults(
        schedulerProvider: Providers,
        private val getEndpointUrl: GetEndpointUrl,
        private val playerProfileRepository: PlayerRepository3
) : ObservableUseCase<GetPlayerResults.Params, PlayerResults>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<PlayerResults> {
        // These Params name only the endpoint, so tourId fills no tour slug placeholder here. It
        // goes to the repository instead.
        return getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.PLAYER_RESULTS))
                .switchMap { url ->
                    playerProfileRepository.fetchPlayerStats(url, params.playerId, params.tourId, params.season)
                }
    }

    data class Params(val playerId: String, val tourId: Int, val season: String)
}

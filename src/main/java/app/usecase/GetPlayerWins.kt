/*
 * Loads a player's wins by resolving the PLAYER_WINS endpoint URL through GetEndpointUrl, then
 * calling the repository's fetchPlayerProfile with that URL and the player id. switchMap ties each
 * profile request to the latest URL and drops any earlier one still running.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import golf.player.wins.PlayerWinsEntity
import app.repository.PlayerRepository3
import io.reactivex.Observable

open class GetPlayerWins(
    schedulerProvider: Providers,
    private val getEndpointUrl: GetEndpointUrl,
    private val playerProfileRepository: PlayerRepository3
) : ObservableUseCase<GetPlayerWins.Params, PlayerWinsEntity>(schedulerProvider) {

    data class Params(val playerId: String)

    override fun buildObservable(params: Params): Observable<PlayerWinsEntity> {
        return getEndpointUrl
            .buildObservable(GetEndpointUrl.Params(Environment.Endpoint.PLAYER_WINS))
            .switchMap { endpointUrl ->
                playerProfileRepository
                    .fetchPlayerProfile(endpointUrl, params.playerId)
            }
    }
}

/*
 * Loads a player's summary. The PLAYER_INFO endpoint URL is resolved, and each emitted URL is
 * switchMapped to the repository's fetchPlayerSummary for the player id in Params, so a newer URL
 * cancels an unfinished fetch. Errors pass through unchanged.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.model.player.PlayerInfo
import app.repository.PlayerRepository3
import io.reactivex.Observable
import io.reactivex.ObservableSource

open class PlayerInfoUseCase(
    schedulerProvider: Providers,
    private val getEndpointUrl: GetEndpointUrl,
    private val playerProfileRepository: PlayerRepository3
) : ObservableUseCase<PlayerInfoUseCase.Params, PlayerInfo>(schedulerProvider) {
    override fun buildObservable(
        params: Params
    ): Observable<PlayerInfo> {

        return getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.PLAYER_INFO))
            .switchMap { url -> fetchPlayerInfo(params, url) }
    }

    private fun fetchPlayerInfo(
        params: Params,
        url: String
    ): ObservableSource<PlayerInfo> {
        return playerProfileRepository.fetchPlayerSummary(url, params.playerId)
    }

    data class Params(
        val playerId: String
    )
}

/*
 * Loads a player's stats by first resolving the PLAYER_STATS endpoint URL through GetEndpointUrl,
 * then calling the repository's fetchPlayerSeasons with that URL, the player id and the tour id;
 * switchMap drops an earlier request when a new URL arrives.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import golf.player.stats.PlayerStatsEntity
import app.repository.PlayerRepository3
import io.reactivex.Observable

open class GetPlayerStats(
    schedulerProvider: Providers,
    private val getEndpointUrl: GetEndpointUrl,
    private val playerProfileRepository: PlayerRepository3
) : ObservableUseCase<GetPlayerStats.Params, PlayerStatsEntity>(schedulerProvider) {

    /**
     * Both fields are passed unchanged to fetchPlayerSeasons once the endpoint URL resolves.
     */
    data class Params(
        val playerId: String,
        val tourId: Int
    )

    override fun buildObservable(params: Params): Observable<PlayerStatsEntity> {
        return getEndpointUrl
            .buildObservable(GetEndpointUrl.Params(Environment.Endpoint.PLAYER_STATS))
            .switchMap { endpointUrl ->
                playerProfileRepository
                    .fetchPlayerSeasons(endpointUrl, params.playerId, params.tourId)
            }
    }
}

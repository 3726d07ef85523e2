/*
 * Loads a player's career records by resolving the player career records endpoint URL and handing
 * it, with the player id and tour id, to the repository's fetchPlayerTrends.
 */
package app.usecase

import app.contracts.Providers
import app.model.career.PlayerCareerRecordsEntity
import app.golf.model.Environment
import app.repository.PlayerRepository3
import io.reactivex.Observable

open class PlayerCareerUseCase(
        schedulerProvider: Providers,
        private val getEndpointUrl: GetEndpointUrl,
        private val playerProfileRepository: PlayerRepository3
) : ObservableUseCase<PlayerCareerUseCase.Params, PlayerCareerRecordsEntity>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<PlayerCareerRecordsEntity> {
        // switchMap cancels an in-flight fetch when a newer URL arrives, so only records for the
        // latest URL are emitted.
        return getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.PLAYER_CAREER_RECORDS))
                .switchMap { url -> playerProfileRepository.fetchPlayerTrends(url, params.playerId, params.tourId) }
    }

    data class Params(val playerId: String, val tourId: Int)

}

/*
 * Loads a player's scorecard for one round of an event: the player-round scorecard endpoint URL is
 * resolved first, then passed with the player id, event id and round to
 * PlayerRepository2.getPlayerStats.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.PlayerRoundScoreCardEntity
import app.repository.PlayerRepository2
import io.reactivex.Observable

class GetPlayerRoundScoreCard constructor(schedulerProvider: Providers,
                                                  private val getEndpointUrl: GetEndpointUrl,
                                                  private val playerCardRepository: PlayerRepository2
):
    ObservableUseCase<GetPlayerRoundScoreCard.Params, PlayerRoundScoreCardEntity>(schedulerProvider) {

    /**
     * Convenience entry that wraps the three arguments into Params and goes through observe rather
     * than calling buildObservable directly.
     */
    fun getPlayerRoundScoreCard(playerId: String, eventId: Int, round: Int)
            : Observable<PlayerRoundScoreCardEntity> {
        return observe(Params(playerId = playerId, eventId  = eventId, round = round))
    }

    public override fun buildObservable(params: Params): Observable<PlayerRoundScoreCardEntity> {
        // flatMap keeps every request alive, so if the URL stream emits twice, both fetches run
        // and their results may interleave.
        return getEndpointUrl
                .execute(Environment.Endpoint.PLAYER_ROUND_SCORE_CARD)
                .flatMap { url -> playerCardRepository.getPlayerStats(url, params.playerId, params.eventId, params.round)
                }
    }

    data class Params(val playerId: String, val eventId: Int, val round: Int)
}

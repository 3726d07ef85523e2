/*
 * Fetches one player's scorecard for an event, choosing the scorecard endpoint by event format and
 * passing the resolved URL with the player and event ids to PlayerStatsRepository.getPlayerStats.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.PlayerScore
import app.repository.PlayerStatsRepository
import io.reactivex.Observable

open class GetPlayerScorecard constructor(schedulerProvider: Providers,
                                        private val getEndpointUrl: GetEndpointUrl,
                                        private val playerRepository: PlayerStatsRepository
): ObservableUseCase<GetPlayerScorecard.Params, PlayerScore>(schedulerProvider) {

  data class Params(val playerId: String, val eventId: String, val isProAm: Boolean)

  /**
   * isProAm true selects LEADERBOARD_PRO_AM_SCORECARD, false selects
   * LEADERBOARD_STROKE_PLAY_SCORECARD; switchMap cancels a pending fetch when a newer URL arrives.
   */
  public override fun buildObservable(params: Params): Observable<PlayerScore> =
    getEndpointUrl.buildObservable(GetEndpointUrl.Params((if (params.isProAm) Environment.Endpoint.LEADERBOARD_PRO_AM_SCORECARD else Environment.Endpoint.LEADERBOARD_STROKE_PLAY_SCORECARD))).switchMap { scoreCardUrl ->
      playerRepository.getPlayerStats(scoreCardUrl, playerId = params.playerId, eventId = params.eventId)
    }

}

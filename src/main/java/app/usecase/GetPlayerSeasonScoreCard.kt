/*
 * Loads a player's season scorecard for a tour in two stages. The first resolves the
 * current-season endpoint and the tour slug, then reads the schedule from ScheduleRepository; the
 * second takes the season value from that schedule, resolves the season scorecard endpoint and
 * asks PlayerRepository2.getPlayerProfile for the result.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.PlayerSeasonScoreCardEntity
import app.repository.PlayerRepository2
import app.repository.ScheduleRepository
import io.reactivex.Observable

class GetPlayerSeasonScoreCard constructor(schedulerProvider: Providers,
                                                   private val getEndpointUrl: GetEndpointUrl,
                                                   private val getTourSlug: GetTourSlug,
                                                   private val playerCardRepository: PlayerRepository2,
                                                   private val seasonConfigurationRepository: ScheduleRepository
):
    ObservableUseCase<GetPlayerSeasonScoreCard.Params, PlayerSeasonScoreCardEntity>(schedulerProvider) {

    /**
     * Wraps the arguments into Params and subscribes through observe.
     */
    fun getPlayerSeasonScoreCard(playerId: String, tourId: Int)
            : Observable<PlayerSeasonScoreCardEntity> {
        return observe(Params(playerId = playerId, tourId = tourId))
    }

    public override fun buildObservable(params: Params): Observable<PlayerSeasonScoreCardEntity> {
        /* first get the current season, then get the stats endpoint URL for player season stats,
        then go get the stats for the given player for the given tour
         */
        val seasonObservable = getEndpointUrl
            .buildObservable(GetEndpointUrl.Params(Environment.Endpoint.TOUR_CURRENT_SEASON))
            .switchMap { endPointUrl -> getTourSlug.buildObservable(GetTourSlug.Params(params.tourId))
                .switchMap{ tourSlug ->
                    seasonConfigurationRepository.getSchedule(endPointUrl, tourSlug)
                }
            }

        // Each schedule emission is reduced to seasonConfiguration.stats.mobileAppScorecards,
        // which becomes the season argument; the outer switchMap drops a pending profile request
        // when a newer schedule arrives, while the inner flatMap keeps every request for each
        // emitted URL.
        return seasonObservable.map {
            it.seasonConfiguration.stats.mobileAppScorecards
        }.switchMap { season ->
            getEndpointUrl
                .execute(Environment.Endpoint.PLAYER_SEASON_SCORE_CARD)
                .flatMap { url -> playerCardRepository.getPlayerProfile(url,
                    params.playerId, params.tourId, season) }
        }

    }

    data class Params(val playerId: String, val tourId: Int)

}

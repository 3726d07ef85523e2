/*
 * Gets player cards in one of three ways, chosen by which Params field is set: best players for
 * the tour's current season, players by id, or a text search. Each way resolves its endpoint URL
 * first and then calls the player repository. The best-players way also reads the season
 * configuration through the tour slug before it fetches.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.PlayerCard
import app.repository.PlayerRepository2
import app.repository.ScheduleRepository
import io.reactivex.Observable
import io.reactivex.rxkotlin.zipWith

open class PlayerSearchUseCase(
        schedulerProvider: Providers,
        private val getEndpointUrl: GetEndpointUrl,
        private val getTourSlug: GetTourSlug,
        private val playerRepository: PlayerRepository2,
        private val seasonConfigurationRepository: ScheduleRepository
) : ObservableUseCase<PlayerSearchUseCase.Params, List<PlayerCard>>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<List<PlayerCard>> {
        // Branches are checked in order, so onlyBest beats ids and ids beats query. When all three
        // are null, the stream completes without emitting anything.
        return when {
            // Any non-null onlyBest takes this branch, false included. The season is turned into a
            // String. zipWith pairs the best-players URL with the player URL, so getBestPlayers runs
            // only once both have emitted.
            params.onlyBest != null ->
                getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.TOUR_CURRENT_SEASON))
                        .switchMap { s ->
                            getTourSlug.buildObservable(GetTourSlug.Params(params.tourId))
                                    .switchMap { slug -> seasonConfigurationRepository.getSchedule(s, slug) }
                        }
                        // The season for best players comes from the tour's current configuration
                        .map { it.seasonConfiguration.players.mobileAppBestPlayer.toString() }
                        .switchMap { season ->
                            getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.BEST_PLAYERS))
                                    .zipWith(getEndpointUrl.execute(Environment.Endpoint.GET_PLAYER))
                                    .switchMap { playerRepository.getBestPlayers(it.first, params.tourId, season, it.second) }

                        }
            // For example, Params(1, "smith", listOf("a"), null) fetches by ids and ignores the
            // query.
            params.ids != null ->
                getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.GET_PLAYER))
                        .switchMap { playerRepository.getPlayersByIds(it, params.ids) }
            // The query goes to searchPlayers as given, including an empty string.
            params.query != null ->
                getEndpointUrl.buildObservable(GetEndpointUrl.Params(Environment.Endpoint.SEARCH_PLAYERS))
                        .switchMap { playerRepository.searchPlayers(it, params.query) }
            else -> Observable.empty()
        }
    }

    /**
     * Only null in onlyBest skips the best-players branch; either Boolean value selects it.
     */
    data class Params(val tourId: Int, val query: String?, val ids: List<String>?, val onlyBest: Boolean?)

}

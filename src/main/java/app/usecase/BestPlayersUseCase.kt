/*
 * Loads the best-player cards for a tour through a chain of lookups. The current-season URL is
 * resolved first, then the tour slug, then the season configuration, whose best-player value
 * becomes the season string. Last, the best-players and player-lookup URLs are paired and handed,
 * with the tour id and season, to the player repository. Each switchMap stage drops work begun for
 * an older upstream value when a newer one arrives.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.PlayerCard
import app.golf.model.TourCurrentSeasonEntity
import app.repository.PlayerRepository2
import app.repository.ScheduleRepository
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class BestPlayersUseCase(
        schedulerProvider: Providers,
        private val endpointUrl: GetEndpointUrl,
        private val tourSlugUseCase: GetTourSlug,
        private val playerRepository: PlayerRepository2,
        private val seasonConfigurationRepository: ScheduleRepository) : ObservableUseCase<BestPlayersUseCase.Params, List<PlayerCard>>(schedulerProvider) {

    override fun buildObservable(params: BestPlayersUseCase.Params): Observable<List<PlayerCard>> {
        return endpointUrl
                .buildObservable(GetEndpointUrl.Params(Environment.Endpoint.TOUR_CURRENT_SEASON))
                .switchMap { currentSeasonUrl -> fetchPlayersForSeason(params, currentSeasonUrl) }
    }

    /**
     * The slug lookup needs only the tour id, but the configuration request needs both the URL and
     * the slug, so the slug is resolved inside this URL's branch.
     */
    private fun fetchPlayersForSeason(params: BestPlayersUseCase.Params, currentSeasonUrl: String): Observable<List<PlayerCard>> {
        return tourSlugUseCase
                .buildObservable(GetTourSlug.Params(params.tourId))
                .switchMap { tourSlug -> fetchSeasonConfiguration(currentSeasonUrl, tourSlug) }
                .map { it.seasonConfiguration.players.mobileAppBestPlayer.toString() }
                .switchMap { season -> loadBestPlayersUrls(params, season) }
    }

    private fun fetchSeasonConfiguration(url: String, tourSlug: String): Observable<TourCurrentSeasonEntity> {
        return seasonConfigurationRepository.getSchedule(url, tourSlug)
    }

    private fun loadBestPlayersUrls(params: BestPlayersUseCase.Params, season: String): Observable<List<PlayerCard>> {
        // zip pairs the nth URL from each source; if either source completes without emitting, no
        // pair forms and no players are loaded.
        return Observable.zip(endpointUrl.execute(Environment.Endpoint.BEST_PLAYERS),
                endpointUrl.execute(Environment.Endpoint.GET_PLAYER),
                BiFunction { bestPlayersUrl: String, searchPlayerUrl: String -> Pair(bestPlayersUrl, searchPlayerUrl) })
                .flatMap { urls -> loadBestPlayers(params, season, urls) }
    }

    /**
     * first is the best-players URL and second the player-lookup URL, in the order the zip built
     * the Pair.
     */
    private fun loadBestPlayers(params: BestPlayersUseCase.Params, season: String, urls: Pair<String, String>) = playerRepository
            .getBestPlayers(urls.first, params.tourId, season, urls.second)

    data class Params(val tourId: Int)
}

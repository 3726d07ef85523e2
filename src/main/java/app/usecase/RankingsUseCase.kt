/*
 * Loads season rankings for a tour. The season is the caller's year or, when that is null or
 * blank, the rankings season from the tour's current-season configuration, found via the
 * current-season URL and the tour slug. Once a season is known, the rankings URL is resolved and
 * the leaderboard repository returns that season's info. The steps are chained with switchMap, so
 * a newer upstream value drops the earlier request.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.RankingsEntity
import app.golf.model.TourCurrentSeasonEntity
import app.repository.LeaderboardRepository
import app.repository.ScheduleRepository
import io.reactivex.Observable

class RankingsUseCase(
        schedulerProvider: Providers,
        private val endpointUrl: GetEndpointUrl,
        private val tourSlugUseCase: GetTourSlug,
        private val seasonConfigurationRepository: ScheduleRepository,
        private val rankingsRepository: LeaderboardRepository) : ObservableUseCase<RankingsUseCase.Params, RankingsEntity>(schedulerProvider) {

    public override fun buildObservable(params: Params): Observable<RankingsEntity> {
        return Observable
                .defer { resolveYear(params) }
                .switchMap { season -> loadRankings(params, season) }
    }

    // Uses the given year, or the tour's current rankings season when none is given.
    private fun resolveYear(params: Params): Observable<String> {
        // A year of "" or "  " counts as missing, so Params(1, "  ") falls back to the configured
        // season just as Params(1, null) does.
        if (params.year != null && !params.year.isBlank()) {
            return Observable.just(params.year)
        }
        return endpointUrl
                .buildObservable(GetEndpointUrl.Params(Environment.Endpoint.TOUR_CURRENT_SEASON))
                .switchMap { url -> fetchTourSlug(params, url) }
                .map { it.seasonConfiguration.rankings.mobileAppRankingTourSeason.toString() }
    }

    private fun fetchTourSlug(params: Params, url: String): Observable<TourCurrentSeasonEntity> {
        return tourSlugUseCase.buildObservable(GetTourSlug.Params(params.tourId))
                .switchMap { fetchSeasonConfiguration(url, it) }
    }

    private fun fetchSeasonConfiguration(url: String, tourSlug: String): Observable<TourCurrentSeasonEntity> {
        return seasonConfigurationRepository.getSchedule(url, tourSlug)
    }

    private fun loadRankings(params: Params, season: String): Observable<RankingsEntity> {
        return endpointUrl.execute(GetEndpointUrl.Params(Environment.Endpoint.RANKINGS))
                .switchMap { fetchRankingsFromUrl(params, season, it) }
    }

    private fun fetchRankingsFromUrl(params: Params, season: String, url: String): Observable<RankingsEntity> {
        return rankingsRepository
                .getSeasonInfo(url, params.tourId, season)
    }

    data class Params(val tourId: Int, val year: String?)
}

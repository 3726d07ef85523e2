/*
 * Loads a player's performance tracker: the performance-tracker URL is resolved and switched into
 * the leaderboard repository's getLeaderboard call with the tour id, season and player id.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.golf.model.PerformanceTrackerEntity
import app.repository.LeaderboardRepository
import io.reactivex.Observable

class PerformanceTrackerUseCase(
        schedulerProvider: Providers,
        private val endpointUrl: GetEndpointUrl,
        private val rankingsRepository: LeaderboardRepository) : ObservableUseCase<PerformanceTrackerUseCase.Params, PerformanceTrackerEntity>(schedulerProvider) {

    public override fun buildObservable(params: Params): Observable<PerformanceTrackerEntity> {
        return endpointUrl
                .buildObservable(GetEndpointUrl.Params(Environment.Endpoint.PERFORMANCE_TRACKER))
                .switchMap { fetchPerformanceTracker(params, it) }
    }

    /**
     * Arguments reach getLeaderboard as URL, tour id, season, player id; because the caller uses
     * switchMap, a newer URL drops the earlier request.
     */
    private fun fetchPerformanceTracker(params: Params, url: String): Observable<PerformanceTrackerEntity> {
        return rankingsRepository
                .getLeaderboard(url, params.tourId, params.season, params.playerId)
    }

    data class Params(val tourId: Int, val season: String, val playerId: String)
}

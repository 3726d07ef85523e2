/*
 * Passes leaderboard and season requests straight to the remote data source, with no caching or
 * mapping of results.
 */
package app.repository

import app.data.repository.RemoteDataSource
import app.golf.model.PerformanceTrackerEntity
import app.golf.model.RankingsEntity
import io.reactivex.Observable

class LeaderboardRepositoryImpl (private val remoteDataSource: RemoteDataSource)
    : LeaderboardRepository {

    override fun getLeaderboard(
        url: String,
        tourId: Int,
        season: String,
        playerId: String
    ): Observable<PerformanceTrackerEntity> {
        // All four arguments go to fetchLeaderboardEntries in the same order.
        return remoteDataSource.fetchLeaderboardEntries(url, tourId, season, playerId)
    }

    override fun getSeasonInfo(
        url: String,
        tourId: Int,
        year: String
    ): Observable<RankingsEntity> {
        // Season rankings come from fetchPlayerDetails, with the year passed as the third
        // argument.
        return remoteDataSource.fetchPlayerDetails(url, tourId, year)
    }

}

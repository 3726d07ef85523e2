/*
 * Declares remote-backed lookups for a player's leaderboard performance in a season, and for
 * season ranking information by year.
 */
package app.repository

import app.golf.model.PerformanceTrackerEntity
import app.golf.model.RankingsEntity
import io.reactivex.Observable

interface LeaderboardRepository {
    fun getLeaderboard(url: String, tourId: Int, season: String, playerId: String): Observable<PerformanceTrackerEntity>
    fun getSeasonInfo(url: String, tourId: Int, year: String): Observable<RankingsEntity>
}

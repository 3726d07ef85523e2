/*
 * Serves player stats by delegating to the remote data source without caching.
 */
package app.repository

import app.data.repository.RemoteDataSource
import app.golf.model.PlayerScore
import io.reactivex.Observable

class PlayerStatsRepositoryImpl (private val remoteDataSource: RemoteDataSource)
    : PlayerStatsRepository {

    override fun getPlayerStats(url: String, playerId: String, eventId: String): Observable<PlayerScore> {
        // eventId is passed before playerId, the reverse of getPlayerStats' parameter order.
        return remoteDataSource.fetchTourInfo(url, eventId, playerId)
    }
}

/*
 * Implements PlayerRepository3 by passing each call straight to one RemoteDataSource method, with
 * the arguments in the same order and the returned Observable unchanged. No caching, mapping or
 * threading is added here, so the pairing of repository and remote method names below is the only
 * logic this class holds.
 */
package app.repository

import app.data.repository.RemoteDataSource
import app.model.career.PlayerCareerRecordsEntity
import app.model.player.PlayerInfo
import golf.player.results.PlayerResults
import golf.player.stats.PlayerStatsEntity
import golf.player.wins.PlayerWinsEntity
import io.reactivex.Observable

/**
 * Implementation of the [PlayerRepository3] interface.
 */
class PlayerRepositoryImpl2
/**
 * @param remoteDataSource The remote data source used for fetching player-related data.
 */
    (private val remoteDataSource: RemoteDataSource) : PlayerRepository3 {

    override fun fetchPlayerSummary(url: String, playerId: String): Observable<PlayerInfo> {
        return remoteDataSource.fetchRoundSummary(url, playerId)
    }

    // Both this and fetchPlayerMatches emit PlayerResults but reach different remote calls, so a
    // change to one leaves the other alone.
    override fun fetchPlayerStats(url: String, playerId: String, year: Int, season: String): Observable<PlayerResults> {
        return remoteDataSource.fetchMatchScores(url, playerId, year, season)
    }

    override fun fetchPlayerSeasons(url: String, playerId: String, year: Int): Observable<PlayerStatsEntity> {
        return remoteDataSource.fetchRankings(url, playerId, year)
    }

    override fun fetchPlayerMatches(url: String, playerId: String, number: Int): Observable<PlayerResults> {
        return remoteDataSource.fetchScores(url, playerId, number)
    }

    // seasonId goes to the remote call as given; nothing here checks its range.
    override fun fetchPlayerTrends(url: String, playerId: String, seasonId: Int): Observable<PlayerCareerRecordsEntity> {
        return remoteDataSource.fetchStatistics(url, playerId, seasonId)
    }

    override fun fetchPlayerProfile(url: String, playerId: String): Observable<PlayerWinsEntity> {
        return remoteDataSource.fetchPlayerStatsDetail(url, playerId)
    }
}

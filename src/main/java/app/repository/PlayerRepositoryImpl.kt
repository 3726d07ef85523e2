/*
 * Implements the player lookups by passing each call's arguments unchanged to a RemoteDataSource.
 * Only the two list methods reshape the remote stream, and no state is kept between calls.
 */
package app.repository

import app.data.repository.RemoteDataSource
import app.golf.model.PlayerCard
import app.golf.model.PlayerRoundScoreCardEntity
import app.golf.model.PlayerSeasonScoreCardEntity
import io.reactivex.Observable
import io.reactivex.rxkotlin.toObservable

class PlayerRepositoryImpl(
    private val remoteDataSource: RemoteDataSource
) : PlayerRepository2 {


    override fun searchPlayers(url: String, query: String): Observable<List<PlayerCard>> {
        return remoteDataSource.fetchTours(url, query)
    }

    override fun getPlayerProfile(
        url: String,
        playerId: String,
        tourId: Int,
        season: Int
    ): Observable<PlayerSeasonScoreCardEntity> {
        return remoteDataSource.fetchCourse(url, playerId, tourId, season)
    }

    override fun getPlayerStats(
        url: String,
        playerId: String,
        tourId: Int,
        season: Int
    ): Observable<PlayerRoundScoreCardEntity> {
        return remoteDataSource.fetchHoles(url, playerId, tourId, season)
    }

    override fun getPlayersByIds(url: String, ids: List<String>): Observable<List<PlayerCard>> {
        // Fetches each id through fetchTour and gathers every emission into one list; flatMap does
        // not keep the order of ids. An empty id list gives one empty list, and any failed fetch
        // fails the whole result.
        return ids.toObservable().flatMap {
            remoteDataSource.fetchTour(url, it)
        }.toList()
            .toObservable()
    }

    override fun getBestPlayers(
        bestPlayersUrl: String,
        tourId: Int,
        season: String,
        searchPlayerUrl: String
    ): Observable<List<PlayerCard>> {
        // Flattens each emitted list into single cards in order and collects them into one list
        // once the source completes, so emissions of 3 and 2 cards give one list of 5.
        return remoteDataSource.fetchTourRounds(bestPlayersUrl, tourId, season, searchPlayerUrl)
            .concatMapIterable { it }
            .toList()
            .toObservable()
    }


}

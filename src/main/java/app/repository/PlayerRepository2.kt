/*
 * Declares the player lookups: search, a season profile, round stats, a batch fetch by id and a
 * best-players list. Each takes its endpoint URL from the caller and answers through an
 * Observable.
 */
package app.repository

import app.golf.model.PlayerCard
import app.golf.model.PlayerRoundScoreCardEntity
import app.golf.model.PlayerSeasonScoreCardEntity
import io.reactivex.Observable

interface PlayerRepository2 {

    fun searchPlayers(url: String, query: String): Observable<List<PlayerCard>>
    fun getPlayerProfile(
        url: String,
        playerId: String,
        tourId: Int,
        season: Int
    ): Observable<PlayerSeasonScoreCardEntity>

    fun getPlayerStats(
        url: String,
        playerId: String,
        tourId: Int,
        season: Int
    ): Observable<PlayerRoundScoreCardEntity>

    fun getPlayersByIds(url: String, ids: List<String>): Observable<List<PlayerCard>>

    /**
     * Takes two URLs, one per endpoint, and the season as a String, unlike the Int season
     * elsewhere.
     */
    fun getBestPlayers(
        bestPlayersUrl: String,
        tourId: Int,
        season: String,
        searchPlayerUrl: String
    ): Observable<List<PlayerCard>>
}

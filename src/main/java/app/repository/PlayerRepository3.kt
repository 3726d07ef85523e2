package app.repository

import app.model.career.PlayerCareerRecordsEntity
import app.model.player.PlayerInfo
import golf.player.results.PlayerResults
import golf.player.stats.PlayerStatsEntity
import golf.player.wins.PlayerWinsEntity
import io.reactivex.Observable

/**
 * Repository interface for fetching player-related data.
 */
interface PlayerRepository3 {

    /**
     * Fetches the profile information of a player.
     *
     * @param url The URL to fetch from.
     * @param playerId The ID of the player.
     * @return An Observable emitting the PlayerWinsEntity.
     */
    fun fetchPlayerProfile(url: String, playerId: String): Observable<PlayerWinsEntity>

    /**
     * Fetches the statistics of a player for a season.
     *
     * @param url The URL to fetch from.
     * @param playerId The ID of the player.
     * @param year The year for which statistics are requested.
     * @param season The season for the statistics.
     * @return An Observable emitting the PlayerResults.
     */
    fun fetchPlayerStats(url: String, playerId: String, year: Int, season: String): Observable<PlayerResults>

    /**
     * Fetches the seasons of a player.
     *
     * @param url The URL to fetch from.
     * @param playerId The ID of the player.
     * @param year The requested year.
     * @return An Observable emitting the PlayerStatsEntity.
     */
    fun fetchPlayerSeasons(url: String, playerId: String, year: Int): Observable<PlayerStatsEntity>

    /**
     * Fetches the matches of a player.
     *
     * @param url The URL to fetch from.
     * @param playerId The ID of the player.
     * @param number The requested number.
     * @return An Observable emitting the PlayerResults.
     */
    fun fetchPlayerMatches(url: String, playerId: String, number: Int): Observable<PlayerResults>


    fun fetchPlayerTrends(url: String, playerId: String, seasonId: Int): Observable<PlayerCareerRecordsEntity>

    /**
     * Fetches the summary of a player.
     *
     * @param url The URL to fetch from.
     * @param playerId The ID of the player.
     * @return An Observable emitting the PlayerInfo.
     */
    fun fetchPlayerSummary(url: String, playerId: String): Observable<PlayerInfo>
}

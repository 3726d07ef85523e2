/*
 * Forwards match and match-detail requests unchanged to remoteDataSource.fetchNews and
 * remoteDataSource.fetchEvent, adding no caching or mapping.
 */
package app.repository

import app.data.repository.RemoteDataSource

class MatchRepository(private val remoteDataSource: RemoteDataSource) : MatchSource {
    override fun fetchMatch(url: String, eventId: String) = remoteDataSource.fetchNews(url, eventId)
    override fun fetchMatchDetail(url: String, eventId: String, matchId: String) =
        remoteDataSource.fetchEvent(url, eventId, matchId)
}

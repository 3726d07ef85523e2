/*
 * Implements fetchRounds by passing url, eventId and roundNo unchanged to
 * remoteDataSource.fetchPlayerList; the class is open for subclassing.
 */
package app.repository

import app.data.repository.RemoteDataSource

open class RoundRepository(private val remoteDataSource: RemoteDataSource) : RoundSource {
    override fun fetchRounds(url: String, eventId: String, roundNo: String) =
        remoteDataSource.fetchPlayerList(url, eventId, roundNo)
}

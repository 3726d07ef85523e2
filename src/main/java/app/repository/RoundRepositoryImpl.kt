/*
 * Implements RoundRepository2 by delegating its single call to the remote data source.
 */
package app.repository

import app.data.repository.RemoteDataSource
import app.golf.model.EventTeeTimes
import io.reactivex.Observable

class RoundRepositoryImpl (private val remoteDataSource: RemoteDataSource)
    : RoundRepository2 {


    override fun getRound(url: String, eventId: String, round: String): Observable<EventTeeTimes> {
        // url, eventId and round go to fetchFixtures unchanged, with no caching.
        return remoteDataSource.fetchFixtures(url, eventId, round)
    }

}

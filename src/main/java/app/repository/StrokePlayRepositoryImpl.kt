/*
 * Implements StrokePlayRepository as a direct pass-through to the remote data source.
 */
package app.repository

import app.data.repository.RemoteDataSource
import app.golf.model.EventStrokePlay
import io.reactivex.Observable

class StrokePlayRepositoryImpl (private val remoteDataSource: RemoteDataSource)
    : StrokePlayRepository{


    override fun getStrokePlay(strokePlayUrl: String, eventId: String): Observable<EventStrokePlay> {
        // Both arguments go unchanged to fetchNewsItem, and its result is returned without caching
        // or mapping.
        return remoteDataSource.fetchNewsItem(strokePlayUrl, eventId)
    }

}

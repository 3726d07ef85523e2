package app.repository

import app.data.repository.RemoteDataSource
import app.golf.model.RoundStatus
import io.reactivex.Observable

/**
 * @property remoteDataSource The remote data source used for fetching data from the backend.
 */
class EventRepositoryImpl(private val remoteDataSource: RemoteDataSource) : EventRepository2 {

    /**
     * Fetches the data of the given event from the remote data source.
     *
     * @param url The URL to fetch from.
     * @param eventId The ID of the event.
     * @return An [Observable] emitting a [RoundStatus].
     */
    override fun fetchEvent(url: String, eventId: String): Observable<RoundStatus> {
        // The RoundStatus comes from fetchPlayerStats, called with the event id as given. Nothing
        // is cached here.
        return remoteDataSource.fetchPlayerStats(url, eventId)
    }

}

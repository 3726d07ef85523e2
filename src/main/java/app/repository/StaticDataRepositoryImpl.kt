package app.repository

import app.data.repository.RemoteDataSource
import app.golf.model.EventStaticData
import io.reactivex.Observable

/**
 * Implementation of [TourDetailRepository] that fetches static data from the remote data source.
 *
 * @param remoteDataSource The remote data source used for fetching static data.
 */
class StaticDataRepositoryImpl(
    private val remoteDataSource: RemoteDataSource
) : TourDetailRepository {

    /**
     * Fetches the static data of an event.
     *
     * @param staticDataUrl The URL of the static data.
     * @param eventId The ID of the event.
     * @return An Observable emitting the EventStaticData.
     */
    override fun getTourDetail(staticDataUrl: String, eventId: String): Observable<EventStaticData> {
        // Both arguments go to fetchSponsor as given. This class adds no caching, mapping or error
        // handling.
        return remoteDataSource.fetchSponsor(staticDataUrl, eventId)
    }
}

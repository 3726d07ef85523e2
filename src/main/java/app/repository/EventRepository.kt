/*
 * Implements fetchEvent by passing url, tourSlug and eventId unchanged to
 * remoteDataSource.fetchVideos.
 */
package app.repository

import app.data.repository.RemoteDataSource

class EventRepository(private val remoteDataSource: RemoteDataSource) : EventSource {
    override fun fetchEvent(url: String, tourSlug: String, eventId: String) =
        remoteDataSource.fetchVideos(url, tourSlug, eventId)
}

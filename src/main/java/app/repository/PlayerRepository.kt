/*
 * Implements fetchPlayer by passing url and slug unchanged to remoteDataSource.fetchPhotos; the
 * class is open for subclassing.
 */
package app.repository

import app.data.repository.RemoteDataSource

open class PlayerRepository(private val remoteDataSource: RemoteDataSource) : PlayerSource {
    override fun fetchPlayer(url :String, slug: String) = remoteDataSource.fetchPhotos(url, slug)
}

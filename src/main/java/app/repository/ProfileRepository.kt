/*
 * Implements fetchPlayerProfile by passing url, tourSlug and year unchanged to
 * remoteDataSource.fetchAnnouncements.
 */
package app.repository

import app.data.repository.RemoteDataSource

class ProfileRepository(private val remoteDataSource: RemoteDataSource) : ProfileSource {
    override fun fetchPlayerProfile(url: String, tourSlug: String, year: String) =
        remoteDataSource.fetchAnnouncements(url, tourSlug, year)
}

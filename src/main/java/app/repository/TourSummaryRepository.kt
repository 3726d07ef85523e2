/*
 * Implements getSchedule by passing url and tourSlug unchanged to remoteDataSource.fetchPlayer.
 */
package app.repository

import app.data.repository.RemoteDataSource

class TourSummaryRepository(private val remoteDataSource: RemoteDataSource) : ScheduleRepository {
    override fun getSchedule(url: String, tourSlug: String) = remoteDataSource.fetchPlayer(url, tourSlug)
}

/*
 * Implements fetchTeam by passing url and eventId unchanged to remoteDataSource.fetchTourSchedule.
 */
package app.repository

import app.data.repository.RemoteDataSource

class TeamRepository(private val remoteDataSource: RemoteDataSource) : TeamSource {
    override fun fetchTeam(url: String, eventId: String) = remoteDataSource.fetchTourSchedule(url, eventId)
}

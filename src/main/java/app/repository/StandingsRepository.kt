/*
 * Implements fetchStandings by passing url and tourSlug unchanged to
 * remoteDataSource.fetchTourTeams.
 */
package app.repository

import app.data.repository.RemoteDataSource

class StandingsRepository(private val remoteDataSource: RemoteDataSource) : StandingSource {
    override fun fetchStandings(url: String, tourSlug: String)= remoteDataSource.fetchTourTeams(url, tourSlug)

}

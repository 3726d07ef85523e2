/*
 * Forwards each result request unchanged to remoteDataSource: player results go to
 * fetchRoundLists, event names to fetchTourNames, and paged round results to fetchHighlights, with
 * page and round passed through as given.
 */
package app.repository

import app.data.repository.RemoteDataSource

class ResultRepository(private val remoteDataSource: RemoteDataSource): ResultSource{
    override fun fetchPlayerResults(url: String, eventId : String, playerId: String) = remoteDataSource.fetchRoundLists(url, eventId, playerId)

    override fun fetchEventNames(url: String, eventId: String) = remoteDataSource.fetchTourNames(url, eventId)
    override fun fetchRoundResult(
        url: String,
        page: Int,
        eventId: String,
        round: String
    ) = remoteDataSource.fetchHighlights(url, page, eventId, round)
}

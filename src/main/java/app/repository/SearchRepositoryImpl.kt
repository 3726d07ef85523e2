package app.repository

import app.data.repository.RemoteDataSource
import app.golf.model.VocabularyText
import io.reactivex.Observable

/**
 * Implementation of the [SearchRepository] interface.
 *
 * This implementation delegates the search to the remote data source.
 *
 * @property remoteDataSource An instance of [RemoteDataSource] responsible for fetching data from the network.
 */
class SearchRepositoryImpl(
    private val remoteDataSource: RemoteDataSource
) : SearchRepository {

    /**
     * Searches for players matching the given term.
     *
     * @param url The URL to search at.
     * @param term The term to search for.
     * @return An [Observable] that emits [VocabularyText], representing the search result.
     */
    override fun searchPlayers(url: String, term: String): Observable<VocabularyText> {
        // The term goes to fetchUser exactly as given. It is not trimmed, and an empty term is
        // passed through.
        return remoteDataSource.fetchUser(url, term)
    }
}

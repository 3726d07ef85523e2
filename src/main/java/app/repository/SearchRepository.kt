package app.repository

import app.golf.model.VocabularyText
import io.reactivex.Observable

/**
 * Interface for searching players.
 */
interface SearchRepository {

    /**
     * Searches for players matching the given term.
     *
     * @param url The URL to search at.
     * @param term The term to search for.
     * @return An [Observable] that emits [VocabularyText], representing the search result.
     */
    fun searchPlayers(url: String, term: String): Observable<VocabularyText>
}

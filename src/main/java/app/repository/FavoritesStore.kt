package app.repository

import app.golf.model.User
import io.reactivex.Observable

/**
 * Interface for favourite and saved ids and user settings. Every call, writes included, reports
 * its result through an Observable.
 */
interface FavoritesStore {

    fun isLoggedIn(): Observable<Boolean>
    fun getFavoriteIds(): Observable<List<String>>
    fun isSyncing(): Observable<Boolean>
    fun clear(): Observable<Boolean>
    fun setFavoriteSettings(user: User, enabled: Boolean): Observable<Boolean>

    /**
     * Adding takes the player name along with the id, but removing takes only the id.
     */
    fun addFavorite(id: String, playerName: String): Observable<Boolean>
    fun removeFavorite(id: String): Observable<Boolean>
    fun getFavorites(): Observable<List<String>>
    fun hasFavorites(): Observable<Boolean>
    fun isFavorite(id: String): Observable<Boolean>
    fun setFavoriteFlag(id: String, isFavorite: Boolean): Observable<Boolean>
    fun getSavedIds(): Observable<List<String>>
    fun removeSaved(id: String): Observable<Boolean>
    /**
     * The user may be null, so callers must handle that case.
     */
    fun getUserSettings(forceRefresh: Boolean): Observable<User?>
}

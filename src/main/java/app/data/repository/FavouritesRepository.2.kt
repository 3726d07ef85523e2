package app.data.repository

import i.a.Observable

/**
 * Favourites are handled as string tags; writes report success as a Boolean.
 */
interface FavouritesRepository {

    fun setNotifications(enabled: Boolean): Observable<Boolean>

    fun removeFavourites(tags: List<String>): Observable<Boolean>

    fun getFavourites(): Observable<List<String>>

    fun saveFavourites(tags: List<String>): Observable<Boolean>
}

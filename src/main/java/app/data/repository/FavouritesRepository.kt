package app.data.repository

import io.reactivex.Observable

/**
 * Favourites are plain string lists. Each write emits a Boolean outcome.
 */
interface FavouritesRepository {
    fun setNotifications(value: Boolean): Observable<Boolean>
    fun saveFavourites(favourites: List<String>): Observable<Boolean>
    fun getFavourites(): Observable<List<String>>
    fun removeFavourites(favourites: List<String>): Observable<Boolean>
}

package app.data.repository

import io.reactivex.Observable

/**
 * Tags are plain string lists. Each write emits a Boolean outcome.
 */
interface FavouritesRepository {
    fun setNotifications(value: Boolean): Observable<Boolean>
    fun addTags(tags: List<String>): Observable<Boolean>
    fun getTags(): Observable<List<String>>
    fun removeTags(tags: List<String>): Observable<Boolean>
}

package app.repository

import app.golf.model.User
import io.reactivex.Observable

/**
 * The app's user: account calls, favourite players and the choices of the profile form. Every
 * call, writes included, reports its result through an Observable.
 */
interface FavoritesStore {

    fun logout(): Observable<Boolean>
    val favoritePlayers: Observable<List<String>>
    fun deleteAccount(): Observable<Boolean>
    fun clear(): Observable<Boolean>
    fun updateUser(user: User, localOnly: Boolean): Observable<Boolean>

    fun login(email: String, password: String): Observable<Boolean>
    fun loginWithFacebook(token: String): Observable<Boolean>
    val genders: Observable<List<String>>
    fun register(): Observable<Boolean>
    fun resetPassword(email: String): Observable<Boolean>
    fun socialLogin(token: String, registered: Boolean): Observable<Boolean>
    val handicapOptions: Observable<List<String>>
    fun toggleFavoritePlayer(playerId: String): Observable<Boolean>
    fun getUser(forceRefresh: Boolean): Observable<User>
}

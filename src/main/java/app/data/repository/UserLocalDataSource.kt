/*
 * Local persistence contract for the user, favourite players, app version and environment. Reads
 * and writes go through Observables, except the app version, which is read and written
 * synchronously.
 */
package app.data.repository

import app.golf.model.User
import io.reactivex.Observable

interface UserLocalDataSource {
    fun setFavouritePlayers(favouritePlayers: List<String>): Observable<Boolean>
    fun getFavouritePlayers(): Observable<List<String>>

    fun getAppVersion(): Int
    fun setAppVersion(version: Int)
    fun clear(): Observable<Boolean>
    fun saveUser(user: User): Observable<Boolean>
    fun getUser(): Observable<User>
    fun resetUser(): Observable<Boolean>
    fun getEnvironment(): Observable<String>
    fun setEnvironment(environment: String): Observable<Boolean>
}

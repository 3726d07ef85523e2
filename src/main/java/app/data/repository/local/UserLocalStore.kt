/*
 * Implements UserLocalDataSource over SharedPreferencesManager, mostly as one-to-one delegation.
 * saveUser, resetUser and getUser chain the per-field Observables with concatMap, so each field is
 * written or read only after the previous one emits. Only the last write's Boolean reaches the
 * subscriber, so saveUser and resetUser report the favourite-players write, and an earlier false
 * does not stop the chain. An error from any step ends it.
 */
package app.data.repository.local

import app.golf.model.User
import app.data.repository.UserLocalDataSource
import io.reactivex.Observable

class UserLocalStore(private val sharedPreferencesManager: SharedPreferencesManager) : UserLocalDataSource {

    /**
     * Writes an empty uid, tour 1, an empty event id, all three notification flags false and no
     * favourites. Unlike clear, it keeps the app version and environment. Because the stored uid
     * is now empty, the next getUser call generates and stores a new anonymous uid.
     */
    override fun resetUser(): Observable<Boolean> =
            sharedPreferencesManager.setUserUid("")
                    .concatMap { sharedPreferencesManager.setTourId(1) }
                    .concatMap { sharedPreferencesManager.setEventId("") }
                    .concatMap { sharedPreferencesManager.setTourWatched(false) }
                    .concatMap { sharedPreferencesManager.setTourNotificationsWatched(booleanArrayOf(false, false, false)) }
                    .concatMap { sharedPreferencesManager.setFavouritePlayers(listOf()) }

    override fun getFavouritePlayers(): Observable<List<String>> =
            sharedPreferencesManager.getFavouritePlayers()

    override fun getAppVersion(): Int =
            sharedPreferencesManager.getAppVersion()

    override fun clear(): Observable<Boolean> =
            sharedPreferencesManager.clearPreferences()

    /**
     * user.tourNotificationsWatched must hold at least three entries, because
     * setTourNotificationsWatched reads indexes 0 to 2.
     */
    override fun saveUser(user: User): Observable<Boolean> =
            sharedPreferencesManager.setUserUid(user.uid)
                    .concatMap { sharedPreferencesManager.setTourId(user.tourSelected) }
                    .concatMap { sharedPreferencesManager.setEventId(user.eventSelected) }
                    .concatMap { sharedPreferencesManager.setTourWatched(user.tourWatched) }
                    .concatMap { sharedPreferencesManager.setTourNotificationsWatched(user.tourNotificationsWatched) }
                    .concatMap { sharedPreferencesManager.setFavouritePlayers(user.favouritePlayers) }

    override fun getEnvironment(): Observable<String> =
            sharedPreferencesManager.getEnvironment()

    override fun setEnvironment(environment: String): Observable<Boolean> =
            sharedPreferencesManager.setEnvironment(environment)

    override fun setFavouritePlayers(favouritePlayers: List<String>): Observable<Boolean> =
            sharedPreferencesManager.setFavouritePlayers(favouritePlayers)

    /**
     * Builds one User and fills it field by field in doOnNext as each read emits, then maps the
     * final emission to that same instance. Each getter emits a single value, so the chain emits
     * one User. The getUserUid step may also create and persist a uid along the way.
     */
    override fun getUser(): Observable<User> =
            Observable.just(User())
                    .concatMap { result -> sharedPreferencesManager.getUserUid()
                            .doOnNext { result.uid = it }
                            .concatMap { sharedPreferencesManager.getTourId() }
                            .doOnNext { result.tourSelected = it }
                            .concatMap { sharedPreferencesManager.getEventId() }
                            .doOnNext { result.eventSelected = it }
                            .concatMap { sharedPreferencesManager.getFavouritePlayers() }
                            .doOnNext { result.favouritePlayers = it.toMutableList() }
                            .concatMap { sharedPreferencesManager.isTourWatched() }
                            .doOnNext { result.tourWatched = it }
                            .concatMap { sharedPreferencesManager.getTourNotificationsWatched() }
                            .doOnNext { result.tourNotificationsWatched = it }
                            .map { result }
                    }

    /**
     * This delegates to saveAppVersion, which uses apply(), so the write is not awaited and
     * nothing reports its outcome.
     */
    override fun setAppVersion(version: Int) {
        sharedPreferencesManager.saveAppVersion(version)
    }
}

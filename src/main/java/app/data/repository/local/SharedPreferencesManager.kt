/*
 * Wraps SharedPreferences with one key per setting and exposes most reads and writes through
 * Observable.fromCallable, so the work runs only on subscription and on the subscriber's
 * scheduler. Writes that use apply() emit true at once because apply is asynchronous.
 * setEnvironment, setTourWatched and setTourNotificationsWatched use commit() and emit its real
 * result. The app version is read and written synchronously. getUserUid creates an anonymous id
 * when none is stored.
 */
package app.data.repository.local

import android.annotation.SuppressLint
import android.content.SharedPreferences
import io.reactivex.Observable
import java.util.UUID

class SharedPreferencesManager(private val sharedPreferences: SharedPreferences) {
    /**
     * This runs synchronously and returns nothing, so callers get no success signal.
     */
    fun saveAppVersion(version: Int) = sharedPreferences.edit().putInt("APP_VERSION", version).apply()

    fun setUserUid(value: String): Observable<Boolean> =
            Observable.fromCallable { sharedPreferences.edit().putString("UID_KEY", value).apply(); true }

    fun setEnvironment(value: String): Observable<Boolean> =
            Observable.fromCallable { sharedPreferences.edit().putString("ENVIRONMENT_KEY", value).commit() }

    fun setEventId(value: String): Observable<Boolean> =
            Observable.fromCallable { sharedPreferences.edit().putString("EVENT_ID_KEY", value).apply(); true }

    /**
     * The list is stored as a string set, so duplicates collapse and order is lost: writing [a, a,
     * b] reads back as two entries.
     */
    fun setFavouritePlayers(value: List<String>): Observable<Boolean> =
            Observable.fromCallable { sharedPreferences.edit().putStringSet("FAVOURITE_PLAYERS_KEY", value.toSet()).apply(); true }

    fun setTourWatched(value: Boolean): Observable<Boolean> =
            Observable.fromCallable { sharedPreferences.edit().putBoolean("TOUR_WATCHED_KEY", value).commit() }

    fun setTourId(tournamentId: Int): Observable<Boolean> =
            Observable.fromCallable { sharedPreferences.edit().putInt("TOUR_ID_KEY", tournamentId).apply(); true }

    /**
     * value needs at least three elements, or the indexing throws inside the callable and the
     * Observable errors. The && chain short-circuits, so a failed first commit leaves the later
     * keys unwritten and emits false.
     */
    fun setTourNotificationsWatched(value: BooleanArray): Observable<Boolean> =
            Observable.fromCallable { sharedPreferences.edit().putBoolean("EUROPEAN_TOUR_NOTIFICATION_KEY", value[0]).commit() &&
                    sharedPreferences.edit().putBoolean("CHALLENGE_TOUR_NOTIFICATION_KEY", value[1]).commit() &&
                    sharedPreferences.edit().putBoolean("STAYSURE_TOUR_NOTIFICATION_KEY", value[2]).commit()}

    /**
     * This removes every key, including APP_VERSION and ENVIRONMENT_KEY, so getAppVersion then
     * returns 0 and getEnvironment returns production.
     */
    fun clearPreferences(): Observable<Boolean> =
            Observable.fromCallable { sharedPreferences.edit().clear().apply(); true }

    fun getAppVersion(): Int = sharedPreferences.getInt("APP_VERSION", 0)

    // Creates and stores an anonymous uid the first time none is saved.
    @SuppressLint("ApplySharedPref")
    fun getUserUid(): Observable<String> =
            Observable.fromCallable {
                // Null and empty both count as missing, so after resetUser stores an empty uid,
                // the next read generates a fresh id.
                var uid = sharedPreferences.getString("UID_KEY", "")
                if (uid.isNullOrEmpty()) {
                    uid = "anonymous-${UUID.randomUUID()}"
                    // commit() writes synchronously, so the generated id is persisted before it is
                    // emitted and later reads return the same value.
                    sharedPreferences.edit().putString("UID_KEY", uid).commit()
                }
                uid
            }

    fun getEnvironment(): Observable<String> =
            Observable.fromCallable { sharedPreferences.getString("ENVIRONMENT_KEY", "production") }

    fun getEventId(): Observable<String> =
            Observable.fromCallable { sharedPreferences.getString("EVENT_ID_KEY", "") }

    fun getFavouritePlayers(): Observable<List<String>> =
            Observable.fromCallable { sharedPreferences.getStringSet("FAVOURITE_PLAYERS_KEY", emptySet()) }
                    .map { it.toList() }

    fun isTourWatched(): Observable<Boolean> =
            Observable.fromCallable { sharedPreferences.getBoolean("TOUR_WATCHED_KEY", false) }

    /**
     * The default of 1 when no tour id is stored is the same value resetUser writes.
     */
    fun getTourId(): Observable<Int> =
            Observable.fromCallable { sharedPreferences.getInt("TOUR_ID_KEY", 1) }

    /**
     * The array order matches setTourNotificationsWatched, with the European, Challenge and
     * Staysure keys at indexes 0, 1 and 2; each missing key reads false.
     */
    fun getTourNotificationsWatched(): Observable<BooleanArray> =
            Observable.fromCallable { booleanArrayOf(sharedPreferences.getBoolean("EUROPEAN_TOUR_NOTIFICATION_KEY", false),
                                          sharedPreferences.getBoolean("CHALLENGE_TOUR_NOTIFICATION_KEY", false),
                                          sharedPreferences.getBoolean("STAYSURE_TOUR_NOTIFICATION_KEY", false))}
}

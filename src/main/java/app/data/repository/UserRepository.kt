package app.data.repository

import app.golf.model.User
import io.reactivex.Observable

interface UserRepository {
    /**
     * saveUser emits only a Boolean, while updateUser emits the resulting User. Both take a
     * prototype User and a tourId.
     */
    fun saveUser(tourId: String, prototype: User): Observable<Boolean>
    fun fetchUser(tourId: String, leaderboard: String): Observable<User>
    fun updateUser(tourId: String, prototype: User): Observable<User>
    fun fetchUserProfile(tourId: String, leaderboard: String): Observable<User>
    fun fetchUserSettings(tourId: String, leaderboard: String): Observable<User>
    fun fetchUserTeam(tourId: String, leaderboard: String, teamId: String): Observable<User>
    /**
     * Keyed by uid and eventId rather than tourId, like fetchUserSession and removeSession.
     */
    fun deleteUser(uid: String, eventId: String): Observable<Boolean>
    fun fetchUserSession(uid: String, eventId: String): Observable<User>
    fun removeSession(uid: String, eventId: String): Observable<Boolean>
}

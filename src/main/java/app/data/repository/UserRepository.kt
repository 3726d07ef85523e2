package app.data.repository

import app.golf.model.User
import io.reactivex.Observable

interface UserRepository {
    /**
     * update emits only a Boolean, while register emits the resulting User. Both take a
     * prototype User and an environment.
     */
    fun update(environment: String, user: User): Observable<Boolean>
    fun get(environment: String, uid: String): Observable<User>
    fun register(environment: String, user: User): Observable<User>
    fun socialLogin(environment: String, token: String): Observable<User>
    fun socialRegister(environment: String, token: String): Observable<User>
    fun login(environment: String, email: String, password: String): Observable<User>
    fun resetPassword(environment: String, email: String): Observable<Boolean>
    fun notifyFacebookLogin(environment: String, token: String): Observable<User>
    fun deleteAccount(environment: String, uid: String): Observable<Boolean>
}

/*
 * Keeps the app's user and favorite player ids in step across a remote UserRepository, a
 * UserLocalDataSource and two in-memory BehaviorRelays. Most remote calls first read an
 * environment string from local storage and pass it as the first argument. Registered users are
 * written to the remote first, then locally, then into memory. Unregistered users are written only
 * locally and into memory. Logout puts a blank User into memory and marks the cached favorites
 * stale, so the next read reloads them from local storage.
 */
package app.repository

import app.data.repository.UserLocalDataSource
import app.data.repository.UserRepository
import app.golf.model.User
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.ObservableSource

class UserRepositoryImpl(private val remoteDataSource: UserRepository, private val localDataSource: UserLocalDataSource) : FavoritesStore {

    /**
     * Replays the last user to each subscriber. It stays empty until getUser, a save or logout
     * fills it, and registerUser reads its value with a non-null assertion.
     */
    private val inMemoryUser: BehaviorRelay<User> = BehaviorRelay.create()
    private val inMemoryFavoritePlayers: BehaviorRelay<List<String>> = BehaviorRelay.create()
    /**
     * Set by logout and cleared when a list loaded from local storage is cached, so one user's
     * favorites are not replayed to the next.
     */
    private var favoritesStale = false

    /**
     * The Boolean from the local reset is passed on unchanged; the memory reset runs for every
     * value, true or false.
     */
    override fun logout(): Observable<Boolean> {
        return localDataSource.resetUser().doOnNext { this.resetInMemoryUser(this, it) }
    }

    override val favoritePlayers: Observable<List<String>>
        get() = Observable.defer { this.getFavoritePlayersFlowForUser(this) }

    override fun deleteAccount(): Observable<Boolean> {
        // The remote account is deleted by the local user's uid, and logout runs only after the
        // remote call emits, so a remote error leaves the local user in place.
        return localDataSource.getUser().concatMap { x -> this.deleteAccountFlow(this, x) }
    }

    override fun clear(): Observable<Boolean> {
        return localDataSource.clear()
    }

    override fun updateUser(user: User, localOnly: Boolean): Observable<Boolean> {
        // With localOnly false the user goes through persistUserFlow, which still saves an
        // unregistered user only locally.
        return Observable.defer { this.saveUserOrLocal(localOnly, this, user) }
    }

    /**
     * The user returned by the remote login is saved locally and into memory, and then
     * getUser(true) reloads it. That flow ends on the inMemoryUser relay, so this Observable does
     * not complete and maps every later change of the cached user to true.
     */
    override fun login(email: String, password: String): Observable<Boolean> {
        return localDataSource.getEnvironment()
            .concatMap { x -> this.loginRequest(this, email, password, x) }
            .concatMap { x -> this.saveLocalOnlyFlow(this, x) }
            .concatMap { x -> this.refreshUser(this, x) }
            .map { x -> this.alwaysTrue(x) }
    }

    override fun loginWithFacebook(token: String): Observable<Boolean> {
        // switchMap drops a login still in progress if the environment emits again.
        return localDataSource.getEnvironment().switchMap { x -> this.facebookLoginFlow(this, token, x) }
    }

    override val genders: Observable<List<String>>
        get() = Observable.fromCallable { this.genderList }

    override fun register(): Observable<Boolean> {
        // Consent is filled in on the registered user before persistUserFlow saves it, so the
        // stored copy carries it.
        return persistUserFlow(applyConsent(
                localDataSource.getEnvironment().concatMap { x -> this.registerUser(this, x) })
        )
    }

    override fun resetPassword(email: String): Observable<Boolean> {
        return localDataSource.getEnvironment().concatMap { x -> this.resetPasswordFlow(this, email, x) }
    }

    override fun socialLogin(token: String, registered: Boolean): Observable<Boolean> {
        return localDataSource.getEnvironment().switchMap { x -> this.socialAuthFlow(this, registered, token, x) }
    }

    override val handicapOptions: Observable<List<String>>
        get() = Observable.fromCallable { buildOffsetOptions() }

    override fun toggleFavoritePlayer(playerId: String): Observable<Boolean> {
        // take(1) reads the cached user once, so a later change to the user does not toggle again.
        return getUser(false).take(1).switchMap { x -> this.toggleFavoriteFlow(this, playerId, x) }
    }

    override fun getUser(forceRefresh: Boolean): Observable<User> {
        // defer checks the cache when subscribed, not when this method is called.
        return Observable.defer { this.getCachedUserFlow(forceRefresh, this) }
    }

    private fun getFavoritePlayersFlowForUser(repository: UserRepositoryImpl): ObservableSource<List<String>> {
        return repository.localDataSource.getUser().concatMap { x -> repository.getFavoritesForUser(repository, x) }
    }

    /**
     * Unregistered users always get an empty list. Registered users get the relay, refilled from
     * local storage first if it is empty or stale.
     */
    private fun getFavoritesForUser(repository: UserRepositoryImpl, user: User): ObservableSource<List<String>> {
        return if (user.isRegistered) {
            if (!repository.inMemoryFavoritePlayers.hasValue() || repository.favoritesStale)
                repository.localDataSource.getFavouritePlayers()
                    .map { x -> repository.saveFavoritesInMemory(repository, x) }
                    .concatMap { x -> repository.inMemoryFavoritePlayers }
            else
                repository.inMemoryFavoritePlayers
        }
        else
            Observable.just(emptyList())
    }

    private fun updateRemoteUser(repository: UserRepositoryImpl, user: User, env: String): ObservableSource<Boolean> {
        return repository.remoteDataSource.update(env, user)
    }

    private fun toggleFavoriteFlow(repository: UserRepositoryImpl, playerId: String, user: User): ObservableSource<Boolean> {
        return if (user.isRegistered)
            repository.localDataSource.getFavouritePlayers()
                .map { favList -> repository.toggleFavoriteInList(playerId, favList) }
                .concatMap { x -> repository.applyFavorites(user, repository, x) }
        else
            Observable.just(false)
    }

    private fun applyFavorites(user: User, repository: UserRepositoryImpl, favs: ArrayList<String>): ObservableSource<Boolean> {
        // The new list is set on the user object so the remote update sends it.
        user.favouritePlayers = favs
        return repository.saveFavoritePlayers(user, favs)
    }

    /**
     * Remote update, then local favourites store, then memory; the relay changes only after both
     * writes emit.
     */
    private fun saveFavoritePlayers(user: User, favs: List<String>): Observable<Boolean> {
        return localDataSource.getEnvironment()
                .concatMap { x -> this.updateRemoteUser(this, user, x) }
                .concatMap { x -> this.saveLocalFavorites(this, favs, x) }
                .doOnNext { x -> this.updatePlayers(this, favs) }
    }

    private fun saveLocalFavorites(repository: UserRepositoryImpl, favs: List<String>, it: Boolean?): ObservableSource<Boolean> {
        return repository.localDataSource.setFavouritePlayers(favs)
    }

    private fun deleteAccountFlow(repository: UserRepositoryImpl, user: User): ObservableSource<Boolean> {
        return repository.localDataSource.getEnvironment()
            .concatMap { x -> repository.deleteRemoteAccount(repository, user, x) }
            .concatMap { x -> repository.logout() }
    }

    private fun deleteRemoteAccount(repository: UserRepositoryImpl, user: User, env: String): ObservableSource<Boolean> {
        return repository.remoteDataSource.deleteAccount(env, user.uid)
    }

    // Order of display: Male, Female, Other, Prefer not to say
    private val genderList: List<String>
        get() = listOf("Male", "Female", "Other", "Prefer_not_to_say")

    /**
     * For example, the list starts "+5", "+4", … "+1", "0", "1", and ends with "36".
     */
    private fun buildOffsetOptions(): ArrayList<String> {
        val offsets = ArrayList<String>()
        offsets.add("+5")
        offsets.add("+4")
        offsets.add("+3")
        offsets.add("+2")
        offsets.add("+1")

        (0..36).map { x -> offsets.add(x.toString()) }

        return offsets
    }

    private fun updatePlayers(repository: UserRepositoryImpl, players: List<String>) {
        repository.inMemoryFavoritePlayers.accept(players)
    }

    private fun saveFavoritesInMemory(repository: UserRepositoryImpl, saved: List<String>) {
        // Cleared before the relay emits, so a subscriber reading again sees fresh data.
        repository.favoritesStale = false
        repository.inMemoryFavoritePlayers.accept(saved)
    }

    /**
     * Works on a copy so the caller's list is not changed. For example, ["a","b"] toggled with "a"
     * gives ["b"], and toggled with "c" gives ["a","b","c"]. remove drops only the first match.
     */
    private fun toggleFavoriteInList(playerId: String, favList: List<String>): ArrayList<String> {
        val saved = ArrayList(favList)
        if (favList.contains(playerId))
            saved.remove(playerId)
        else
            saved.add(playerId)

        return saved
    }

    private fun saveLocalOnly(user: User): Observable<Boolean> {
        return localDataSource.saveUser(user).doOnNext { x -> this.updateInMemoryUser(this, user, x) }
    }

    private fun persistUserFlow(userFlow: Observable<User>): Observable<Boolean> {
        return userFlow.switchMap { x -> this.saveByLoginState(this, x) }
    }

    private fun updateInMemoryUser(repository: UserRepositoryImpl, user: User, it: Boolean?) {
        repository.inMemoryUser.accept(user)
    }

    private fun saveByLoginState(repository: UserRepositoryImpl, user: User): ObservableSource<Boolean> {
        // Unregistered users never reach the remote.
        return if (!user.isRegistered)
            repository.saveLocalOnly(user)
        else
            repository.saveRemote(user)
    }

    private fun applyConsent(userFlow: Observable<User>): Observable<User> {
        return userFlow.map { x -> withConsent(x) }
    }

    /**
     * Remote update first; the local save and the memory update follow only if it emits.
     */
    private fun saveRemote(user: User): Observable<Boolean> {
        return localDataSource.getEnvironment()
                .concatMap { x -> this.updateRemoteUser(this, user, x) }
                .concatMap { x -> this.saveLocalAfterRemote(this, user, x) }
                .doOnNext { x -> this.updateMemoryUserAfterSave(this, user, x) }
    }

    /**
     * The user passes through a remote refresh, then a local and memory save, then a read from the
     * relay.
     */
    private fun fetchRemoteUser(repository: UserRepositoryImpl, localUser: User): ObservableSource<User> {
        return repository.localDataSource.getEnvironment()
                .concatMap { x -> this.updateUserSettings(this, localUser, x) }
                .concatMap { x -> this.saveLocalOnlyFlow(this, x) }
                .concatMap { x -> this.getInMemoryUserFlow(this, x) }
    }

    private fun alwaysTrue(it: User): Boolean {
        return true
    }

    private fun updateMemoryUserAfterSave(repository: UserRepositoryImpl, user: User, saved: Boolean?) {
        repository.inMemoryUser.accept(user)
    }

    private fun updateUserSettings(repository: UserRepositoryImpl, localUser: User, env: String): ObservableSource<User> {
        // Registered users are fetched by uid from the remote, and the four local selection fields
        // are copied onto the fetched user, so the local values win.
        return if (!localUser.isRegistered)
            Observable.just(localUser)
        else
            repository.remoteDataSource.get(env, localUser.uid).doOnNext { x -> this.copyLocalFields(localUser, x) }
    }

    private fun resetInMemoryUser(repository: UserRepositoryImpl, reset: Boolean?) {
        repository.favoritesStale = true
        // A blank User, not an empty relay, so getUser(false) later replays this blank user
        // instead of reloading.
        repository.inMemoryUser.accept(User())
    }

    private fun copyLocalFields(localUser: User, x: User) {
        x.tourSelected = localUser.tourSelected
        x.eventSelected = localUser.eventSelected
        x.tourWatched = localUser.tourWatched
        x.tourNotificationsWatched = localUser.tourNotificationsWatched
    }

    private fun registerUser(repository: UserRepositoryImpl, env: String): ObservableSource<User> {
        // Throws if inMemoryUser holds no value when this runs.
        return repository.remoteDataSource.register(env, repository.inMemoryUser.value!!)
    }

    private fun loginRequest(repository: UserRepositoryImpl, email: String, password: String, env: String): ObservableSource<User> {
        return repository.remoteDataSource.login(env, email, password)
    }

    private fun facebookLoginFlow(repository: UserRepositoryImpl, token: String, env: String): ObservableSource<Boolean> {
        return repository.persistUserFlow(repository.remoteDataSource.notifyFacebookLogin(env, token))
    }

    private fun resetPasswordFlow(repository: UserRepositoryImpl, email: String, env: String): ObservableSource<Boolean> {
        return repository.remoteDataSource.resetPassword(env, email)
    }

    /**
     * Used by login and by the refresh flow to cache whatever user the remote returned, whatever
     * its login state.
     */
    private fun saveLocalOnlyFlow(repository: UserRepositoryImpl, it: User): ObservableSource<Boolean> {
        return repository.saveLocalOnly(it)
    }

    private fun saveLocalAfterRemote(repository: UserRepositoryImpl, user: User, it: Boolean?): ObservableSource<Boolean> {
        return repository.localDataSource.saveUser(user)
    }

    /**
     * Forces a reload so the remote copy and the local selection fields are merged after login.
     */
    private fun refreshUser(repository: UserRepositoryImpl, it: Boolean?): ObservableSource<User> {
        return repository.getUser(true)
    }

    private fun saveUserOrLocal(localOnly: Boolean, repository: UserRepositoryImpl, user: User): ObservableSource<Boolean> {
        return if (localOnly)
            repository.saveLocalOnly(user)
        else
            repository.persistUserFlow(Observable.just(user))
    }

    private fun socialAuthFlow(repository: UserRepositoryImpl, registered: Boolean, token: String, env: String): ObservableSource<Boolean> {
        return repository.persistUserFlow(
            Observable.defer { this.socialAuthRequest(registered, repository, env, token) }
        )
    }

    private fun getCachedUserFlow(forceRefresh: Boolean, repository: UserRepositoryImpl): ObservableSource<User> {
        return if (forceRefresh || !repository.inMemoryUser.hasValue())
            repository.localDataSource.getUser().concatMap { x -> repository.fetchRemoteUser(repository, x) }
        else
            repository.inMemoryUser
    }

    private fun getInMemoryUserFlow(repository: UserRepositoryImpl, it: Boolean?): ObservableSource<User> {
        return repository.inMemoryUser
    }

    private fun socialAuthRequest(registered: Boolean, repository: UserRepositoryImpl, env: String, token: String): ObservableSource<User> {
        // Already-registered users log in with the token. Others are registered, with consent
        // filled in on the result, before both go through persistUserFlow.
        return if (registered) {
            repository.remoteDataSource.socialLogin(env, token)
        }
        else
            repository.applyConsent(
                repository.remoteDataSource.socialRegister(env, token)
            )
    }

    companion object {

        /**
         * Changes and returns the same instance. Only a null or false consentCompleted is set to
         * true, with the source string, so a user who already consented keeps their own source.
         */
        fun withConsent(user: User): User {
            if (user.consentCompleted == null || user.consentCompleted == false) {
                user.consentCompleted = true
                user.consentSource = "ET_Android_App"
            }
            return user
        }
    }
}

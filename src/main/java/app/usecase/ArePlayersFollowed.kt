/*
 * Wraps one favorites-store call per player as a use case, and zips the results for several
 * players into a single Boolean.
 */
package app.usecase

import app.contracts.Providers
import app.repository.FavoritesStore
import io.reactivex.Observable

open class ArePlayersFollowed(private val userRepository: FavoritesStore,
                              schedulerProvider: Providers) : ObservableUseCase<ArePlayersFollowed.Params, Boolean>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<Boolean> {
        return userRepository.toggleFavoritePlayer(params.playerId)
    }

    // Emits true only when every given player is followed
    fun arePlayersFollowed(vararg playerIds: String): Observable<Boolean> {
        // zip waits for one value from each source before it combines them; with no ids, the zip
        // completes without emitting.
        return Observable.zip(playerIds.map { executeFirst(Params(it)) }) { it.all { it == true } }
    }

    data class Params(val playerId: String)

}

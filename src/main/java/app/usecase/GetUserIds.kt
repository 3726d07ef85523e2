/*
 * Takes no input and returns the favoritePlayers stream of FavoritesStore, as List<String>,
 * unchanged.
 */
package app.usecase

import app.contracts.Providers
import app.repository.FavoritesStore
import io.reactivex.Observable

open class GetUserIds constructor(private val userRepository: FavoritesStore,
                                          schedulerProvider: Providers
) : NoInputObservableUseCase<List<String>>(schedulerProvider) {

  public override fun buildObservable(): Observable<List<String>> =
        userRepository.favoritePlayers

}

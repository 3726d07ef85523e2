/*
 * Emits the Boolean stream returned by the favorites store's deleteAccount call; the use case
 * takes no parameters and adds no mapping of its own.
 */
package app.usecase

import app.contracts.Providers
import app.repository.FavoritesStore
import io.reactivex.Observable

open class GetNotificationsEnabled(
    schedulerProvider: Providers,
    private val userRepository: FavoritesStore
) : ObservableUseCase<Unit, Boolean>(schedulerProvider) {

    override fun buildObservable(params: Unit): Observable<Boolean> {
        return userRepository.deleteAccount()
    }
}

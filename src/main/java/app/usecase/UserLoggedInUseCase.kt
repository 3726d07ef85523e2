/*
 * Exposes the Boolean stream returned by the favorites store's logout() through the shared
 * use-case base, taking Unit as its input.
 */
package app.usecase

import app.contracts.Providers
import app.repository.FavoritesStore
import io.reactivex.Observable

open class UserLoggedInUseCase(
        schedulerProvider: Providers,
        private val userRepository: FavoritesStore) : ObservableUseCase<Unit, Boolean>(schedulerProvider) {

    public override fun buildObservable(params: Unit): Observable<Boolean> {
        return userRepository.logout()
    }
}

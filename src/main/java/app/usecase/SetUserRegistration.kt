/*
 * Passes a token and a registration flag to the favorites store's social login and exposes its
 * Boolean result as a use case.
 */
package app.usecase

import app.contracts.Providers
import app.repository.FavoritesStore
import io.reactivex.Observable

open class SetUserRegistration (
        schedulerProvider: Providers,
        private val userRepository: FavoritesStore) : ObservableUseCase<SetUserRegistration.Params, Boolean>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<Boolean> {
        return userRepository.socialLogin(params.token, params.registered)
    }

    data class Params(val token: String, val registered: Boolean)
}

/*
 * Runs the favorites store's email and password login as a use case and emits its Boolean result.
 */
package app.usecase

import app.contracts.Providers
import app.repository.FavoritesStore
import io.reactivex.Observable

open class SignIn (
        schedulerProvider: Providers,
        private val userRepository: FavoritesStore) : ObservableUseCase<SignIn.Params, Boolean>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<Boolean> {
        return userRepository.login(params.email, params.password)
    }

    data class Params(val email: String, val password: String)
}

/*
 * Sends a token to the favorites store's Facebook login and emits its Boolean result; Params holds
 * only that token.
 */
package app.usecase

import app.contracts.Providers
import app.repository.FavoritesStore
import io.reactivex.Observable

open class ValidateToken (
        schedulerProvider: Providers,
        private val userRepository: FavoritesStore) : ObservableUseCase<ValidateToken.Params, Boolean>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<Boolean> {
        return userRepository.loginWithFacebook(params.token)
    }


    data class Params(val token: String)
}

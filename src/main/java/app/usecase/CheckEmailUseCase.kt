/*
 * Emits the Boolean stream that the repository's resetPassword call returns for the given email,
 * adding no mapping or error handling of its own.
 */
package app.usecase

import app.contracts.Providers
import app.repository.FavoritesStore
import io.reactivex.Observable

open class CheckEmailUseCase(
    schedulerProvider: Providers,
    private val userRepository: FavoritesStore
) : ObservableUseCase<CheckEmailUseCase.Params, Boolean>(schedulerProvider) {
    override fun buildObservable(
        params: Params
    ): Observable<Boolean> {
        return userRepository.resetPassword(params.email)
    }

    data class Params(val email: String)
}

/*
 * Registers a user by saving the email and password through UpdateUser and then calling register
 * on the favorites store, emitting its Boolean result.
 */
package app.usecase

import app.contracts.Providers
import app.repository.FavoritesStore
import io.reactivex.Observable

open class RegisterUserUseCase(
        schedulerProvider: Providers,
        private val userRepository: FavoritesStore,
        private val saveUser: UpdateUser
) : ObservableUseCase<RegisterUserUseCase.Params, Boolean>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<Boolean> {
        // register runs only after the save emits, so a save that errors or completes empty never
        // registers.
        return saveUser.executeSingle(UpdateUser.Params(email = params.email, password = params.password))
                .switchMap { userRepository.register() }
    }

    data class Params(val email: String, val password: String)

}

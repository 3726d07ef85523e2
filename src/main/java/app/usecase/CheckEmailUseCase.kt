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
        // The answer is the isFavorite result for the given email; nothing else is checked.
        return userRepository.isFavorite(params.email)
    }

    data class Params(val email: String)
}

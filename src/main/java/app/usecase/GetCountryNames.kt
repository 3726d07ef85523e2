/*
 * Hands the favorites store's handicapOptions stream back unchanged, as a list-of-strings use case
 * that takes no parameters and runs through the shared ObservableUseCase base.
 */
package app.usecase

import app.contracts.Providers
import app.repository.FavoritesStore
import io.reactivex.Observable

open class GetCountryNames(
    schedulerProvider: Providers,
    private val userRepository: FavoritesStore
) : ObservableUseCase<Unit, List<String>>(schedulerProvider) {

    override fun buildObservable(params: Unit): Observable<List<String>> {
        return userRepository.handicapOptions
    }
}

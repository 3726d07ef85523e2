/*
 * Ignores its Unit parameter and returns the genders property of FavoritesStore, with the return
 * type inferred from that property.
 */
package app.usecase

import app.contracts.Providers
import app.repository.FavoritesStore

open class GetUserNames constructor(schedulerProvider: Providers,
                                            private val userRepository: FavoritesStore
) : ObservableUseCase<Unit, List<String>>(schedulerProvider) {

  public override fun buildObservable(params: Unit) = userRepository.genders

}

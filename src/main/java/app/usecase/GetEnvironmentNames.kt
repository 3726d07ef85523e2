/*
 * Exposes the environment repository's internal domain URLs as a list of strings, through a use
 * case that takes no parameters and uses the shared ObservableUseCase base.
 */
package app.usecase

import app.contracts.Providers
import app.repository.EnvironmentRepository
import io.reactivex.Observable

open class GetEnvironmentNames(
    schedulerProvider: Providers,
    private val environmentRepository: EnvironmentRepository
) : ObservableUseCase<Unit, List<String>>(schedulerProvider) {

    override fun buildObservable(params: Unit): Observable<List<String>> {
        return environmentRepository.getInternalDomainUrls()
    }
}

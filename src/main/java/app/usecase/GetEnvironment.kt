/*
 * Exposes the environment held by the environment repository as a use case with no parameters,
 * passing the repository stream through unchanged.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.repository.EnvironmentRepository
import io.reactivex.Observable

open class GetEnvironment(
		schedulerProvider: Providers,
		private val environmentRepository: EnvironmentRepository
) : ObservableUseCase<Unit, Environment>(schedulerProvider) {

    override fun buildObservable(params: Unit): Observable<Environment> {
        return environmentRepository.get()
    }
}

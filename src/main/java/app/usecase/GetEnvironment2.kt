/*
 * Exposes the environment repository's minimum app version string as a use case that takes no
 * parameters.
 */
package app.usecase

import app.contracts.Providers
import app.repository.EnvironmentRepository
import io.reactivex.Observable

class GetEnvironment2(schedulerProvider: Providers,
                      private val environmentRepository: EnvironmentRepository) : NoInputObservableUseCase<String>(schedulerProvider) {

    override fun buildObservable(): Observable<String> {
        return environmentRepository.getMinAppVersion()
    }
}

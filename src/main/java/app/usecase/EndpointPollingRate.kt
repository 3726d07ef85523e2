/*
 * Emits the polling rate that the environment repository holds for one endpoint, and drops values
 * of zero or below.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.repository.EnvironmentRepository
import io.reactivex.Observable

open class EndpointPollingRate(
        schedulerProvider: Providers,
        private val environmentRepository: EnvironmentRepository
) : ObservableUseCase<EndpointPollingRate.Params, Long>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<Long> {
        // Non-positive rates are filtered out, not replaced, so subscribers see nothing until a
        // positive rate arrives.
        return environmentRepository.getPollingRate(params.endpointName)
                .filter { polling -> polling > 0 }
    }

    data class Params(val endpointName: Environment.Endpoint)
}

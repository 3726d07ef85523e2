/*
 * Looks up one external URL string by its Environment.ExternalUrlType, passing the Params value
 * straight to EnvironmentRepository.getExternalUrl and returning that stream unchanged.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.repository.EnvironmentRepository
import io.reactivex.Observable

open class GetExternalUrl constructor(schedulerProvider: Providers,
                                      private val environmentRepository: EnvironmentRepository
): ObservableUseCase<GetExternalUrl.Params, String>(schedulerProvider) {

  data class Params(val externalUrlName: Environment.ExternalUrlType)

  public override fun buildObservable(params: Params): Observable<String> =
      environmentRepository.getExternalUrl(params.externalUrlName)
}

/*
 * Use case that ignores its Unit parameter and hands back the environment list stream straight
 * from EnvironmentRepository.getEnvironments, adding no mapping or chaining of its own.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.Environment
import app.repository.EnvironmentRepository
import io.reactivex.Observable

open class GetEnvironments constructor(schedulerProvider: Providers,
                                               private val environmentRepository: EnvironmentRepository
): ObservableUseCase<Unit, List<Environment>>(schedulerProvider) {

  public override fun buildObservable(params: Unit): Observable<List<Environment>> =
      environmentRepository.getEnvironments()

}

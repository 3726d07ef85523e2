/*
 * Clears the favorites store, then reports through EnvironmentRepository.isEnvironmentCached
 * whether the named environment is cached.
 */
package app.usecase

import app.contracts.Providers
import app.repository.EnvironmentRepository
import app.repository.FavoritesStore
import io.reactivex.Observable

class SaveEnvironment constructor(schedulerProvider: Providers,
                                          private val environmentRepository: EnvironmentRepository,
                                          private val userRepository: FavoritesStore
):
        // this use case will set the environment saving the user preference and reseting the user favorites
        ObservableUseCase<SaveEnvironment.Params, Boolean>(
                schedulerProvider) {

    data class Params(val environment: String)

    public override fun buildObservable(params: Params): Observable<Boolean> {

        /**
         * concatMap runs the cache check only after clear emits, once per emission and in order;
         * if clear completes without emitting, no Boolean is produced.
         */
        return userRepository.clear().concatMap {
            return@concatMap environmentRepository.isEnvironmentCached(params.environment)
        }
    }
}

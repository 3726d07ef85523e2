/*
 * Takes no input and returns the repository's syncChannels stream unchanged, with no endpoint
 * lookup, mapping or error handling added.
 */
package app.usecase

import app.contracts.Providers
import app.repository.NotificationChannelSource
import io.reactivex.Observable

open class NotificationStatusUseCase(
    schedulerProvider: Providers,
    private val notificationRepository: NotificationChannelSource
) : ObservableUseCase<Unit, Boolean>(schedulerProvider) {
    override fun buildObservable(
        params: Unit
    ): Observable<Boolean> {
        return notificationRepository.syncChannels()
    }
}

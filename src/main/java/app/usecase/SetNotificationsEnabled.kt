/*
 * Passes the enabled flag to the notification source's setAllChannels and emits the Boolean that
 * call returns.
 */
package app.usecase

import app.contracts.Providers
import app.repository.NotificationChannelSource
import io.reactivex.Observable

open class SetNotificationsEnabled(
    schedulerProvider: Providers,
    private val notificationRepository: NotificationChannelSource
) : ObservableUseCase<SetNotificationsEnabled.Params, Boolean>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<Boolean> {
        return notificationRepository.setAllChannels(params.enabled)
    }

    /**
     * With no argument, enabled is false, so Params() asks for the channels to be disabled.
     */
    data class Params(val enabled: Boolean = false)
}

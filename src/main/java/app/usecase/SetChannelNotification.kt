/*
 * Turns one notification channel on or off by passing the channel id, its group id and the checked
 * flag to the notification source's setChannelEnabled, then emits the Boolean that call returns.
 */
package app.usecase

import app.contracts.Providers
import app.repository.NotificationChannelSource
import io.reactivex.Observable

open class SetChannelNotification(
    schedulerProvider: Providers,
    private val notificationRepository: NotificationChannelSource
) : ObservableUseCase<SetChannelNotification.Params, Boolean>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<Boolean> {
        return notificationRepository.setChannelEnabled(
            channelId = params.channelId,
            groupId = params.groupId,
            on = params.checked
        )
    }

    data class Params(
        val channelId: String,
        val groupId: String,
        val checked: Boolean,
    )
}

/*
 * Enables or disables a notification group by forwarding the group id and checked flag to the
 * notification source's setGroupEnabled, then emits its Boolean result.
 */
package app.usecase

import app.contracts.Providers
import app.repository.NotificationChannelSource
import io.reactivex.Observable

open class SetGroupNotificationEnabled(
    schedulerProvider: Providers,
    private val notificationRepository: NotificationChannelSource
) : ObservableUseCase<SetGroupNotificationEnabled.Params, Boolean>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<Boolean> {
        return notificationRepository.setGroupEnabled(params.groupId, params.checked)
    }

    data class Params(
        val groupId: String,
        val checked: Boolean,
    )
}

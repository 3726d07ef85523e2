/*
 * Lists notification channel groups from the channel source as a use case; the caller's
 * forceRefresh flag is passed to the source unchanged.
 */
package app.usecase

import app.contracts.Providers
import app.golf.model.NotificationChannelGroup
import app.repository.NotificationChannelSource
import io.reactivex.Observable

open class GetNotifications(schedulerProvider: Providers,
                            private val notificationRepository: NotificationChannelSource) : ObservableUseCase<GetNotifications.Params, List<NotificationChannelGroup>>(schedulerProvider) {

    override fun buildObservable(params: Params): Observable<List<NotificationChannelGroup>> {
        return notificationRepository.getChannelGroups(params.forceRefresh)
    }

    /**
     * Defaults to false, so Params() asks for no forced refresh.
     */
    data class Params(val forceRefresh: Boolean = false)
}

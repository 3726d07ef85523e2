/*
 * Reports a sponsor view through the sponsor source as a no-input use case, emitting the source's
 * Boolean result.
 */
package app.usecase

import app.contracts.Providers
import app.repository.SponsorSource
import io.reactivex.Observable

class TrackSponsorView(schedulerProvider: Providers,
                       private val trackingRepository: SponsorSource)
    : NoInputObservableUseCase<Boolean>(schedulerProvider) {

    override fun buildObservable(): Observable<Boolean> {
        return trackingRepository.trackSponsorView()
    }
}

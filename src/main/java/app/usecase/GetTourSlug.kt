/*
 * Maps a numeric tour id to its slug string by forwarding to EnvironmentRepository.getTourSlug;
 * GetEventEntryList, GetTourLive and GetPlayerSeasonScoreCard chain it into their requests.
 */
package app.usecase

import app.contracts.Providers
import app.repository.EnvironmentRepository
import io.reactivex.Observable

open class GetTourSlug constructor(schedulerProvider: Providers,
                                           private val environmentRepository: EnvironmentRepository
): ObservableUseCase<GetTourSlug.Params, String>(schedulerProvider) {

  data class Params(val tourId: Int)

  public override fun buildObservable(params: Params): Observable<String>
      = environmentRepository.getTourSlug(params.tourId)
}

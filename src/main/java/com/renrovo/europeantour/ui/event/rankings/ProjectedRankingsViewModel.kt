/*
 * Decides whether the projected-rankings option should be shown for the current user, and
 * publishes that decision with the user as a Model through state. For tour 1 it reads the
 * tour-live feed, checks the status of every listed event, and only if at least one is current
 * asks each event's override state whether projectedRankings is set. Any other tour, or a feed
 * with no current event, yields false without querying override state. Because the user stream is
 * switchMapped, a new user emission drops any check still in flight.
 */
package com.renrovo.europeantour.ui.event.rankings

import app.golf.model.User
import app.usecase.EventStatusUseCase
import app.usecase.GetCurrentUser
import app.usecase.GetTourLive
import app.usecase.OverrideStateUseCase
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.utils.isCurrent
import io.reactivex.Observable

class ProjectedRankingsViewModel(
        private val getUser: GetCurrentUser,
        private val getTourLive: GetTourLive,
        private val getOverrideState: OverrideStateUseCase,
        private val getRoundStatus: EventStatusUseCase
) : BaseViewModel() {
    val state = Resource<Model>()

    fun loadProjectedRankings() = subscribeLazy {
        // toList emits only after every per-event observable completes, so one status or override
        // call that never completes blocks the result; with an empty eventData list toList emits
        // an empty list, contains(true) is false, and the answer is false.
        val ff = getUser.execute(GetCurrentUser.Params(false)).switchMap { u ->
            Observable.defer {
                // 1 is the DP World Tour
                if (u.tourSelected == 1) {
                    //check whether at least one event is live
                    getTourLive.getTourLive(u.tourSelected)
                            .map { tourLive ->
                                tourLive.eventData.map { it.id }
                            }
                            .switchMap { eventIds ->
                                Observable.fromIterable(eventIds)
                                        .flatMap { eventId ->
                                            getRoundStatus.getEventStatus(eventId)
                                                    .map { it.isCurrent }
                                        }.toList()
                                        .map { it.contains(true) }
                                        .toObservable()
                                        .concatMap { atLeastOneEventLive ->
                                            if (atLeastOneEventLive) {
                                                //at least one event is live; check for projected rankings
                                                Observable.fromIterable(eventIds)
                                                        .flatMap { eventId ->
                                                            getOverrideState.getOverrideStateOnce(u.tourSelected, eventId)
                                                                    .map { it.projectedRankings }
                                                        }.toList()
                                                        .map { it.contains(true) }
                                                        .toObservable()
                                            } else {
                                                // No current event means the override state is never
                                                // queried, so nothing is shown even if an override
                                                // flag is set.
                                                Observable.just(false)
                                            }
                                        }

                            }
                } else {
                    // Tours other than 1 skip all event lookups.
                    Observable.just(false)
                }
            }.map { atLeastOneProjectedRankings ->
                Model(u, atLeastOneProjectedRankings)
            }
        }

        ff.bindResource(state)
    }

    /**
     * showProjectedRankings is true only when some event is current and some event's override has
     * projectedRankings set; the two events need not be the same one.
     */
    data class Model(
            val user: User,
            val showProjectedRankings: Boolean
    )

}

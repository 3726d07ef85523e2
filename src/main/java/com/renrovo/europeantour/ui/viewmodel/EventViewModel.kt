/*
 * Loads one event for display by pairing the current user with the event's static data and round
 * status, re-emitting a Model into state whenever either source emits. combineLatest waits until
 * both have emitted once. A null static-data value makes the !! throw, which the combiner turns
 * into an error on the stream instead of a Model.
 */
package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.EventStaticData
import app.golf.model.RoundStatus
import app.golf.model.User
import app.usecase.EventStaticUseCase
import app.usecase.EventStatusUseCase
import app.usecase.GetCurrentUser
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

open class EventViewModel(
        private val getEventStaticData: EventStaticUseCase,
        private val getUserUseCase: GetCurrentUser,
        private val getRoundStatus: EventStatusUseCase
) : BaseViewModel() {

    /**
     * Open so subclasses can supply their own Resource.
     */
    open val state = Resource<Model>()

    fun loadEvent(eventId: String) = subscribeLazy {
        // A new user emission switches to a fresh combination for the same eventId.
        val ff = getUserUseCase.execute().switchMap { u ->
            Observable.combineLatest(
                    getEventStaticData.fetchEventStatic(eventId),
                    getRoundStatus.execute(EventStatusUseCase.Params(eventId)),
                    BiFunction<EventStaticData?, RoundStatus, Model> { staticData, roundStatus ->
                        Model(u, roundStatus, staticData!!)
                    }
            )
        }

        ff.bindResource(state)
    }

    data class Model(
            val user: User,
            val roundStatus: RoundStatus,
            val eventStaticData: EventStaticData
    )
}

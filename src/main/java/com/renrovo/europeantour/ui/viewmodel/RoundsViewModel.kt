package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.EventStaticData
import app.golf.model.User
import app.usecase.EventStaticUseCase
import app.usecase.GetCurrentUser
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource

/**
 * The rounds of one event for the round picker.
 */
open class RoundsViewModel(
    private val getUser: GetCurrentUser,
    private val getEventStaticData: EventStaticUseCase
) : BaseViewModel() {

    open val modelState = Resource<Model>()

    open fun loadRounds(eventId: String) {
        subscribeLazy {
            getUser.executeFirst(GetCurrentUser.Params(false))
                .switchMap { user ->
                    getEventStaticData.executeFirst(EventStaticUseCase.Params(eventId))
                        .map { staticData -> Model(user, staticData!!) }
                }
                .bindResource(modelState)
        }
    }

    /**
     * lastRound is the event's current round: it and the rounds before it have been played.
     */
    data class Model(val user: User, val staticData: EventStaticData) {
        val roundsCount: Int get() = staticData.roundsCount
        val lastRound: Int get() = staticData.currentRound
    }
}

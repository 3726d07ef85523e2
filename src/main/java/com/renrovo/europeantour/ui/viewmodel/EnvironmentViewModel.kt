package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import app.golf.model.TourLive
import app.golf.model.User
import app.usecase.EventSlugsUseCase
import app.usecase.EventStaticUseCase
import app.usecase.GetCurrentUser
import app.usecase.GetTourLive
import app.usecase.SaveEnvironment
import app.usecase.UpdateUser
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import io.reactivex.rxkotlin.Observables

/**
 * Home shell state: the user with the live data of the selected tour and event, the "notify me"
 * prompt flag and the environment switch.
 */
open class EnvironmentViewModel(
    private val getUser: GetCurrentUser,
    private val getTourLive: GetTourLive,
    private val getEventStaticData: EventStaticUseCase,
    private val getEventSlugList: EventSlugsUseCase,
    private val saveUser: UpdateUser,
    private val saveEnvironment: SaveEnvironment
) : BaseViewModel() {

    open val liveState = Resource<LiveModel>()
    open val environmentState = Resource<Boolean>()

    init {
        loadLive()
    }

    private fun loadLive() {
        // A new user emission (another tour or event chosen) rebuilds the model for it.
        subscribeLazy {
            getUser.execute(GetCurrentUser.Params(false))
                .switchMap { user ->
                    Observables.combineLatest(
                        getTourLive.execute(GetTourLive.Params(user.tourSelected)),
                        getEventStaticData.execute(EventStaticUseCase.Params(user.eventSelected)).map { it!! },
                        getEventSlugList.execute(user.tourSelected)
                    ) { tourLive, staticData, eventSlugs -> LiveModel(user, tourLive, staticData, eventSlugs) }
                }
                .bindResource(liveState)
        }
    }

    /**
     * Marks the selected tour's "notify me" prompt as seen, whatever the answer was.
     */
    open fun saveEnvironment() {
        subscribeLazy {
            saveUser.executeFirst(UpdateUser.Params(tourNotificationWatched = true, localOnly = true))
        }
    }

    open fun setEnvironment(environment: String) {
        subscribeLazy {
            saveEnvironment.executeFirst(SaveEnvironment.Params(environment)).bindResource(environmentState)
        }
    }

    data class LiveModel(
        val user: User,
        val tourLive: TourLive,
        val staticData: EventStaticData,
        val eventSlugs: List<EventSlugEntity>
    )
}

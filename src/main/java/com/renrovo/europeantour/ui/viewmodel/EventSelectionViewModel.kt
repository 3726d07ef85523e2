/*
 * Combines the current user with the tour slug, static data, slug list and override state of the
 * user's selected tour and event into one Model, published through state. Nothing loads until
 * loadEventModel or refresh pushes a value into the relay, and each push re-reads the user. A
 * newer user or push replaces the previous combination through switchMap, and combineLatest emits
 * only after all four sources have emitted once.
 */
package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import app.golf.model.OverrideStateEntity
import app.golf.model.User
import app.usecase.EventSlugsUseCase
import app.usecase.EventStaticUseCase
import app.usecase.GetCurrentUser
import app.usecase.GetTourSlug
import app.usecase.OverrideStateUseCase
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.rxkotlin.Observables

/**
 * The selected event's guide: its header data and the guide links of its override state.
 */
open class EventSelectionViewModel(
    private val getUser: GetCurrentUser,
    private val getTourSlug: GetTourSlug,
    private val getEventStaticData: EventStaticUseCase,
    private val getEventSlugs: EventSlugsUseCase,
    private val getOverrideState: OverrideStateUseCase
) : BaseViewModel() {

    data class Model(
        val user: User,
        val tourSlug: String,
        val staticData: EventStaticData,
        val slugs: List<EventSlugEntity>,
        val overrideState: OverrideStateEntity
    )

    open val state = Resource<Model>()

    /**
     * A BehaviorRelay replays its latest value to new subscribers; only its emissions matter, not
     * the value true.
     */
    private val refreshRelay = BehaviorRelay.create<Boolean>()

    init {
        subscribeLazy {
            refreshRelay
                .switchMap { getUser.execute(GetCurrentUser.Params(false)) }
                .switchMap { user ->
                    Observables.combineLatest(
                        getTourSlug.execute(GetTourSlug.Params(user.tourSelected)),
                        getEventStaticData.execute(EventStaticUseCase.Params(user.eventSelected)).map { it!! },
                        getEventSlugs.execute(user.tourSelected),
                        getOverrideState.getOverrideState(user.tourSelected, user.eventSelected)
                    ) { tourSlug, staticData, slugs, overrideState -> Model(user, tourSlug, staticData, slugs, overrideState) }
                }
                .bindResource(state)
        }
    }

    /**
     * Same as refresh: both push true into the relay.
     */
    fun loadEventModel() = refreshRelay.accept(true)

    fun refresh() = refreshRelay.accept(true)
}

/*
 * Turns each leaderboard URL into one Model. The Model holds the current user, the selected
 * event's static data, round status and stroke-play leaderboard, and the selected tour's event
 * slugs. loadLeaderboard pushes the URL into a relay. The chain built in init fetches the user for
 * it, combines the four event streams and binds each combined Model to urlState. With switchMap, a
 * newer URL or user replaces the streams started for the previous one.
 */
package com.renrovo.europeantour.ui.viewmodel

import android.util.Log
import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import app.golf.model.EventStrokePlay
import app.golf.model.RoundStatus
import app.golf.model.User
import app.usecase.EventSlugsUseCase
import app.usecase.EventStaticUseCase
import app.usecase.EventStatusUseCase
import app.usecase.GetCurrentUser
import app.usecase.LeaderboardUseCase
import app.usecase.TrackSponsorView
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.rxkotlin.Observables

/**
 * A leaderboard shown as a web page, with the event's header and its round.
 */
open class WebLeaderboardViewModel(
    private val getUser: GetCurrentUser,
    private val getEventStaticData: EventStaticUseCase,
    private val getEventSlugs: EventSlugsUseCase,
    private val getRoundStatus: EventStatusUseCase,
    private val getEventStrokePlay: LeaderboardUseCase,
    private val trackSponsorView: TrackSponsorView
) : BaseViewModel() {

    data class Model(
        val tourId: Int,
        val url: String,
        val user: User,
        val staticData: EventStaticData,
        val eventSlugList: List<EventSlugEntity>,
        val roundStatus: RoundStatus,
        val strokePlay: EventStrokePlay
    )

    open val urlState = Resource<Model>()

    /**
     * Keeps only the latest URL and replays it on subscription, so a URL accepted before the chain
     * subscribes is still loaded.
     */
    private val urlRelay = BehaviorRelay.create<String>()

    init {
        subscribeLazy {
            // combineLatest waits until all four streams have emitted once, then emits again
            // whenever any of them does; a null static-data value throws at the !! and errors the
            // stream.
            urlRelay
                .switchMap { url -> getUser.execute(GetCurrentUser.Params(false)).map { url to it } }
                .switchMap { (url, user) ->
                    Observables.combineLatest(
                        getEventStaticData.execute(EventStaticUseCase.Params(user.eventSelected)).map { it!! },
                        getEventSlugs.execute(user.tourSelected),
                        getRoundStatus.execute(EventStatusUseCase.Params(user.eventSelected)),
                        getEventStrokePlay.execute(LeaderboardUseCase.Params(user.eventSelected, false))
                    ) { staticData, slugs, roundStatus, strokePlay -> Model(user.tourSelected, url, user, staticData, slugs, roundStatus, strokePlay) }
                }
                .bindResource(urlState)
        }
    }

    /**
     * Loads the page at url, the first one or a link followed from it.
     */
    fun loadLeaderboard(url: String) = urlRelay.accept(url)

    fun trackSponsorVisibility(visible: Boolean) = subscribeLazy {
        // The flag only decides this debug line, and the tracking call below runs either way; the
        // log tag is the runtime class name, so a subclass logs under its own name.
        if (!visible) Log.d(this::class.simpleName, "Sponsor view is not visible")
        trackSponsorView.executeSingle().doOnNext { Log.d(this::class.simpleName, "Sponsor view tracking result: $it") }
    }
}

/*
 * Loads one match of a match-play event, its scorecard and both players' cards into modelState,
 * and can reload them on a timer. loadScorecard builds its chain under refreshRelay.
 * triggerRefresh and each polling tick push into that relay, so polling has an effect only once
 * loadScorecard is running. This class holds the polling subscription, which stopPolling, a new
 * start or onCleared ends.
 */
package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.Environment
import app.golf.model.EventStaticData
import app.golf.model.MatchEntity
import app.golf.model.MatchplayScorecardEntity
import app.golf.model.PlayerCard
import app.golf.model.User
import app.usecase.ArePlayersFollowed
import app.usecase.EndpointPollingRate
import app.usecase.EventStaticUseCase
import app.usecase.GetCurrentUser
import app.usecase.GetMatchplayLeaderboard
import app.usecase.GetPlayers
import app.usecase.GetUserIds
import app.usecase.ScorecardMatchplay
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit

/**
 * One match of a match-play event: both sides hole by hole, the match state and the players.
 */
open class MatchplayScorecardViewModel(
    private val getUser: GetCurrentUser,
    private val getEventStaticData: EventStaticUseCase,
    private val getEventMatchplay: GetMatchplayLeaderboard,
    private val getScorecard: ScorecardMatchplay,
    private val getPlayers: GetPlayers,
    private val getFavoritePlayers: GetUserIds,
    private val togglePlayerFavourite: ArePlayersFollowed,
    private val getEndpointPollingRate: EndpointPollingRate
) : BaseViewModel() {

    /**
     * playerOne and playerTwo follow the match's one and two sides, in that order.
     */
    data class ScorecardModel(
        val user: User,
        val staticData: EventStaticData,
        val match: MatchEntity,
        val playerOne: PlayerCard,
        val playerTwo: PlayerCard,
        val scorecard: MatchplayScorecardEntity
    )

    open val modelState = Resource<ScorecardModel>()
    open val favouriteState = Resource<Boolean>()

    private val refreshRelay = BehaviorRelay.createDefault(true)
    private var pollingSubscription: Disposable? = null

    fun loadScorecard(eventId: String, matchId: String) = subscribeLazy {
        refreshRelay
            .switchMap { getUser.execute(GetCurrentUser.Params(false)) }
            .switchMap { user ->
                val match = getEventMatchplay.execute(GetMatchplayLeaderboard.Params(eventId))
                    .map { event -> event.stages.flatMap { it.matches }.first { it.id == matchId } }
                // The match is looked up across every stage of the match-play leaderboard, so
                // matchId must be in one of them, or first errors. The two cards are fetched again
                // each time that match emits.
                Observables.combineLatest(
                    getEventStaticData.execute(EventStaticUseCase.Params(eventId)).map { it!! },
                    getScorecard.execute(ScorecardMatchplay.Params(eventId, matchId)),
                    match.switchMap { m -> getPlayers.execute(GetPlayers.Params(listOf(m.one.id, m.two.id))).map { m to it } },
                    getFavoritePlayers.execute()
                ) { staticData, scorecard, (m, cards), favourites ->
                    val (one, two) = listOf(m.one.id, m.two.id).map { id ->
                        (cards.firstOrNull { it.id == id } ?: PlayerCard(id = id)).apply { highlighted = id in favourites }
                    }
                    // Each side's card is the one with its id, or else a PlayerCard holding only
                    // the id. highlighted is set when the id is among the favourites.
                    ScorecardModel(user, staticData, m, one, two, scorecard)
                }
            }
            .bindResource(modelState)
    }

    fun triggerRefresh() = refreshRelay.accept(true)

    /**
     * Reloads the match at the scorecard's polling rate until stopPolling.
     */
    fun startEventStatusPolling(eventId: String, matchId: String) {
        // Disposing first keeps repeated starts from running two timers at once.
        pollingSubscription?.dispose()
        // interval waits one full period before the first tick, so a rate of 30 refreshes at 30 s,
        // 60 s and so on. It is subscribed directly, not through subscribeLazy, so this class
        // disposes it itself.
        pollingSubscription = getEndpointPollingRate
            .executeFirst(EndpointPollingRate.Params(Environment.Endpoint.SCORECARD_MATCHPLAY))
            .switchMap { Observable.interval(it, it, TimeUnit.SECONDS) }
            .subscribe({ triggerRefresh() }, { println("scorecardPolling error = ${it.message}") })
    }

    fun stopPolling() {
        pollingSubscription?.dispose()
    }

    /**
     * Ends the timer before the base clean-up.
     */
    override fun onCleared() {
        stopPolling()
        super.onCleared()
    }

    /**
     * The result goes to favouriteState: false when the user may not follow players.
     */
    fun toggleFavourite(playerId: String) = subscribeLazy {
        togglePlayerFavourite.execute(ArePlayersFollowed.Params(playerId)).bindResource(favouriteState)
    }
}

/*
 * Loads one player's scorecard in one event into modelState and can reload it at the event status
 * polling rate. loadScoreCard nests the user, the tour's event slugs and the event's static data.
 * It then combines nine event and player sources with a selection stream built from the round and
 * hole relays. Picking a round or hole re-runs only the round scorecard fetch, while
 * triggerRefresh or the timer restarts everything.
 */
package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.Environment
import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import app.golf.model.OverrideStateEntity
import app.golf.model.PlayerCard
import app.golf.model.PlayerEntity
import app.golf.model.PlayerRoundScoreCardEntity
import app.golf.model.PlayerScoreRound
import app.golf.model.PlayerSeasonScoreCardEntity
import app.golf.model.PlayerStaticData
import app.golf.model.RoundStatus
import app.golf.model.User
import app.usecase.ArePlayersFollowed
import app.usecase.EndpointPollingRate
import app.usecase.EventSlugsUseCase
import app.usecase.EventStaticUseCase
import app.usecase.EventStatusUseCase
import app.usecase.GetCurrentUser
import app.usecase.GetEventPlayerVideos
import app.usecase.GetPlayerRoundScoreCard
import app.usecase.GetPlayerScorecard
import app.usecase.GetPlayerSeasonScoreCard
import app.usecase.GetPlayers
import app.usecase.GetUserIds
import app.usecase.LeaderboardUseCase
import app.usecase.OverrideStateUseCase
import com.jakewharton.rxrelay2.BehaviorRelay
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.model.CourseModel
import com.renrovo.europeantour.ui.model.PlayerModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit

/**
 * One player's scorecard in one event: the selected round's holes, the leaderboard line, the
 * tournament and season stats and the highlight videos.
 */
class PlayerScoreCardViewModel(
    private val getUser: GetCurrentUser,
    private val getEventSlugs: EventSlugsUseCase,
    private val getEventStaticData: EventStaticUseCase,
    private val getEventStatus: EventStatusUseCase,
    private val getOverrideState: OverrideStateUseCase,
    private val getLeaderboard: LeaderboardUseCase,
    private val getPlayerScorecard: GetPlayerScorecard,
    private val getPlayers: GetPlayers,
    private val getPlayerVideos: GetEventPlayerVideos,
    private val getRoundScoreCard: GetPlayerRoundScoreCard,
    private val getSeasonScoreCard: GetPlayerSeasonScoreCard,
    private val getFavoritePlayers: GetUserIds,
    private val togglePlayerFavourite: ArePlayersFollowed,
    private val getEndpointPollingRate: EndpointPollingRate
) : BaseViewModel() {

    /**
     * roundSelected is 1-based; holeSelected is a hole number, -1 for none. The stats are null
     * when the player has none for the round or the season.
     */
    data class Model(
        val user: User,
        val eventSlugs: List<EventSlugEntity>,
        val eventStaticData: EventStaticData,
        val eventStatus: RoundStatus,
        val overrideState: OverrideStateEntity,
        val playerModel: PlayerModel,
        val roundSelected: Int,
        val holeSelected: Int,
        val scoreRound: PlayerScoreRound,
        val courseName: String,
        val roundScoreCard: PlayerRoundScoreCardEntity?,
        val seasonScoreCard: PlayerSeasonScoreCardEntity?
    )

    val modelState = Resource<Model>()
    val favouriteState = Resource<Boolean>()

    /**
     * Its value is ignored. Each emission refetches from the user down.
     */
    private val refreshRelay = BehaviorRelay.createDefault(true)
    /**
     * 0 until a round is picked: the event's current round is shown.
     */
    private val roundRelay = BehaviorRelay.createDefault(0)
    /**
     * Stays -1 until setRoundAndHole picks a hole.
     */
    private val holeRelay = BehaviorRelay.createDefault(-1)
    /**
     * Subscribed directly, so this class disposes it in stopPolling, on a new start and in
     * onCleared.
     */
    private var polling: Disposable? = null

    fun loadScoreCard(playerId: String, eventId: String, proAm: Boolean) {
        subscribeLazy {
            // Each stage is a switchMap, so a new user, slug list or static data cancels the work
            // below that was built from the old one.
            refreshRelay.switchMap { getUser.execute() }.switchMap { user ->
                getEventSlugs.execute(user.tourSelected).switchMap { eventSlugs ->
                    getEventStaticData.execute(EventStaticUseCase.Params(eventId)).switchMap { staticData ->
                        val selection = Observables.combineLatest(roundRelay, holeRelay).switchMap { (picked, hole) ->
                            val round = picked.takeIf { it > 0 } ?: staticData!!.currentRound
                            // A picked round of 0 or less means the current round. With the
                            // default 0 and currentRound 3 the fetch is for round 3, and after
                            // selectRound(2) it is for round 2. eventId must parse as an Int here.
                            // A failed fetch gives a null round scorecard instead of an error.
                            getRoundScoreCard.execute(GetPlayerRoundScoreCard.Params(playerId, eventId.toInt(), round))
                                .map { listOf(it) }.onErrorReturnItem(emptyList())
                                .map { Triple(round, hole, it.firstOrNull()) }
                        }
                        // combineLatest waits for a first value from all ten sources. Videos and
                        // the season scorecard fall back to empty on error, giving no videos and
                        // null season stats instead of a failed card. A new selection reuses the
                        // latest values of the other nine.
                        Observables.combineLatest(
                            getEventStatus.execute(EventStatusUseCase.Params(eventId)),
                            getOverrideState.getOverrideState(user.tourSelected, eventId),
                            getLeaderboard.execute(LeaderboardUseCase.Params(eventId, proAm)),
                            getPlayerScorecard.execute(GetPlayerScorecard.Params(playerId, eventId, proAm)),
                            getPlayers.getPlayers(playerId),
                            getPlayerVideos.execute(GetEventPlayerVideos.Params(eventId, playerId)).onErrorReturnItem(emptyList()),
                            getSeasonScoreCard.execute(GetPlayerSeasonScoreCard.Params(playerId, user.tourSelected))
                                .map { listOf(it) }.onErrorReturnItem(emptyList()),
                            getFavoritePlayers.execute(),
                            selection
                        ) { eventStatus, overrideState, leaderboard, score, cards, videos, seasonScoreCard, favourites, (round, hole, roundScoreCard) ->
                            val card = cards.firstOrNull() ?: PlayerCard()
                            val player = staticData!!.findPlayer(playerId) ?: PlayerStaticData(playerId, card.firstname, card.lastname)
                            // A player missing from the leaderboard gets an empty PlayerEntity, so
                            // the model still builds.
                            val entry = leaderboard.players.firstOrNull { it.id == playerId } ?: PlayerEntity()
                            // The course model is left empty. The course name comes separately,
                            // from the round's course number.
                            val playerModel = PlayerModel.fromScoreAndVideos(player, entry, score, CourseModel(), user, card, videos)
                                .apply { isFavourite = playerId in favourites }
                            // The round used is the one resolved in the selection, which is the
                            // current round when none was picked.
                            val scoreRound = score.getRound(round)
                            Model(user, eventSlugs, staticData, eventStatus, overrideState, playerModel, round, hole, scoreRound,
                                staticData.getCourseName(scoreRound.courseNo), roundScoreCard, seasonScoreCard.firstOrNull())
                        }
                    }
                }
            }.bindResource(modelState)
        }
    }

    fun selectRound(round: Int) = roundRelay.accept(round)

    /**
     * From the shot-by-shot widget: the round and hole it shows.
     */
    fun setRoundAndHole(round: Int, hole: Int) {
        // These are two separate pushes. The selection first emits the new round with the old
        // hole, then both new values, and switchMap drops the first fetch if it is still running.
        roundRelay.accept(round)
        holeRelay.accept(hole)
    }

    fun triggerRefresh() = refreshRelay.accept(true)

    /**
     * Toggles the player as a favourite; a false result goes to favouriteState.
     */
    fun toggleFavourite(playerId: String) {
        subscribeLazy {
            togglePlayerFavourite.execute(ArePlayersFollowed.Params(playerId)).bindResource(favouriteState)
        }
    }

    /**
     * Reloads the scorecard at the event status polling rate.
     */
    fun startEventStatusPolling() {
        polling?.dispose()
        // interval waits one full period before the first tick, so a rate of 20 gives refreshes at
        // 20 s, 40 s and so on.
        polling = getEndpointPollingRate.executeFirst(EndpointPollingRate.Params(Environment.Endpoint.EVENT_STATUS))
            .switchMap { Observable.interval(it, it, TimeUnit.SECONDS) }
            .subscribe({ triggerRefresh() }, { })
    }

    fun stopPolling() {
        polling?.dispose()
    }

    /**
     * Ends the timer before the base clean-up.
     */
    override fun onCleared() {
        stopPolling()
        super.onCleared()
    }
}

/*
 * Builds the matchplay leaderboard screen state and keeps it current. A single reactive chain
 * loads the user, round status, override state, tour slugs, event static data, the matchplay
 * leaderboard, final-match player images and pools, then combines them with the selected day, tab,
 * favourites and search query into a Model published on modelRelay. Any emission on refreshRelay
 * re-runs the whole chain. The day, tab and query relays sit innermost, so changing them only
 * recomputes the filtered Model. Event status polling, started by the caller, switches a second
 * leaderboard polling loop on while a round is in progress, and that loop calls refresh on every
 * tick.
 */
package com.renrovo.europeantour.ui.viewmodel

import android.util.Log
import app.golf.model.EventMatchplayEntity
import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import app.golf.model.Environment
import app.golf.model.LeaderboardTab
import app.golf.model.MatchEntity
import app.golf.model.MatchplayDayEntity
import app.golf.model.OverrideStateEntity
import app.golf.model.PlayerCard
import app.golf.model.PoolEntity
import app.golf.model.RoundStatus
import app.golf.model.StageEntity
import app.golf.model.User
import app.usecase.ArePlayersFollowed
import app.usecase.EndpointPollingRate
import app.usecase.EventSlugsUseCase
import app.usecase.EventStaticUseCase
import app.usecase.EventStatusUseCase
import app.usecase.GetCurrentUser
import app.usecase.GetMatchplay
import app.usecase.GetMatchplayLeaderboard
import app.usecase.GetPlayers
import app.usecase.GetUserIds
import app.usecase.OverrideStateUseCase
import app.usecase.TrackSponsorView
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.apache.commons.lang3.StringUtils
import java.util.concurrent.TimeUnit

class LeaderboardMatchplayViewModel(private val getUser: GetCurrentUser,
                                    private val getEndpointPollingRate: EndpointPollingRate,
                                    private val getEventStaticData: EventStaticUseCase,
                                    private val getTourSlugList: EventSlugsUseCase,
                                    private val getPlayersUseCase: GetPlayers,
                                    private val getEventMatchplay: GetMatchplayLeaderboard,
                                    private val getPoolsMatchplay: GetMatchplay,
                                    private val getOverrideState: OverrideStateUseCase,
                                    private val getRoundStatus: EventStatusUseCase,
                                    private val getFavoritePlayers: GetUserIds,
                                    private val togglePlayerFavourite: ArePlayersFollowed,
                                    private val trackSponsorView: TrackSponsorView) : BaseViewModel() {

    /**
     * pollingDisposable holds the event status loop and leaderboardDisposable holds the
     * leaderboard loop. onRoundStatusLoaded reads leaderboardDisposable to decide whether to start
     * or stop that loop.
     */
    private var pollingDisposable : Disposable? = null
    private var leaderboardDisposable : Disposable? = null

    /**
     * modelRelay receives every Model built in loadModel. searchingRelay receives the follow-state
     * result from observePlayerFavourite.
     */
    private val modelRelay = Resource<Model>()
    private val searchingRelay = Resource<Boolean>()

    /**
     * Each relay has a default value so the chain in loadModel emits as soon as it subscribes.
     * Only the emission of refreshRelay matters; its value is ignored. A day of 0 means the
     * current round number, and the NA tab falls back to the day's first tab.
     */
    private val refreshRelay : BehaviorRelay<Boolean> = BehaviorRelay.createDefault(true)
    private val dayRelay : BehaviorRelay<Int> = BehaviorRelay.createDefault(0)
    private val tabRelay : BehaviorRelay<LeaderboardTab> = BehaviorRelay.createDefault(LeaderboardTab.NA)
    private val searchQuery : BehaviorRelay<String> = BehaviorRelay.createDefault("")
    /**
     * On the main tour every pool shows its rounds expanded.
     */
    private var showAll = false

    /**
     * Only the model chain starts here; polling waits until startEventStatusPolling is called.
     */
    init {
        loadModel()
    }

    /**
     * Both polling loops stop, but the model subscription made in loadModel stays active.
     */
    fun stopPolling() {
        println("Stop eventStatusPolling")
        pollingDisposable?.dispose()
        leaderboardDisposable?.dispose()
    }

    fun getSearchingRelay(): Resource<Boolean> {
        return searchingRelay
    }

    fun getModelRelay(): Resource<Model> {
        return modelRelay
    }

    // Marks favourite players and keeps the pools with at least one player matching the query
    private fun getPoolsFiltered(pools: List<PoolEntity>, favoritePlayers: List<String>, query: String) : List<PoolEntity> {
        // The selected flag is written on every player of every pool, including pools that are
        // then dropped. The contains check stops a pool from being added once per matching player.
        // With an empty query, every pool that has at least one player is kept.
        val filtered = mutableListOf<PoolEntity>()
        pools.forEach { pool ->
            pool.players.forEach {
                it.selected = favoritePlayers.contains(it.id)
                if ((StringUtils.containsIgnoreCase(it.firstName, query) || StringUtils.containsIgnoreCase(it.lastName, query)) && !filtered.contains(pool))
                    filtered.add(pool)
            }
        }
        return filtered
    }

    private fun filterMatches(matches: List<MatchEntity>, query: String) : List<MatchEntity> {
        // A match is kept when any of the four names contains the query, ignoring case. A blank
        // query keeps every match.
        return matches.filter { StringUtils.containsIgnoreCase(it.one.firstName, query) || StringUtils.containsIgnoreCase(it.one.lastName, query) ||
                StringUtils.containsIgnoreCase(it.two.firstName, query) || StringUtils.containsIgnoreCase(it.two.lastName, query) }
    }

    /**
     * Stages are chosen by play type and tab. Pool days keep pool rounds. Knockout days on MATCHES
     * keep only the stages listed for that day, and on BRACKET keep knockout rounds; any other
     * case keeps all stages. On a pool day with the MATCHES tab, the kept matches are those played
     * on day and matching the query. Example: day 2 with query "" keeps pool-round stages with
     * their dayPlayed == 2 matches. Stages left with no matches are dropped, and new StageEntity
     * objects are built so the source event is not changed.
     */
    private fun getStagesFiltered(tab: LeaderboardTab, day: Int, event: EventMatchplayEntity, matchplayDay: MatchplayDayEntity, query: String) =
        event.stages.filter {
            when {
                matchplayDay.getPlayType() == MatchplayDayEntity.PlayType.POOL -> it.isPoolRound
                matchplayDay.getPlayType() == MatchplayDayEntity.PlayType.KNOCKOUT && tab == LeaderboardTab.MATCHES -> matchplayDay.stages.map { it.stageId }.contains(it.id)
                matchplayDay.getPlayType() == MatchplayDayEntity.PlayType.KNOCKOUT && tab == LeaderboardTab.BRACKET -> it.isKnockoutRound
                else -> true
            }
        }.mapNotNull { stageEntity ->
            val matches = when {
                matchplayDay.getPlayType() == MatchplayDayEntity.PlayType.POOL && tab == LeaderboardTab.MATCHES -> filterMatches(stageEntity.matches.filter { it.dayPlayed == day }, query)
                matchplayDay.getPlayType() == MatchplayDayEntity.PlayType.KNOCKOUT && tab == LeaderboardTab.MATCHES -> filterMatches(stageEntity.matches, query)
                else -> stageEntity.matches
            }
            if (matches.isNotEmpty()) StageEntity(stageEntity.id, stageEntity.stageDesc, stageEntity.stageStatus, matches) else null
        }


    private fun assignFinalMatchPlayers(finalMatch: MatchEntity, eventMatchplay: EventMatchplayEntity, players: List<PlayerCard>): EventMatchplayEntity {
        // finalMatch is changed in place, so when it was taken from eventMatchplay's stages, the
        // returned event already carries the image URLs. A player missing from players gets an
        // empty URL.
        finalMatch.one.imageUrl = players.find { it.id == finalMatch.one.id }?.fillFormatInstructions() ?: ""
        finalMatch.two.imageUrl = players.find { it.id == finalMatch.two.id }?.fillFormatInstructions() ?: ""
        return eventMatchplay
    }

    private fun startLeaderboardPolling() {
        println("Start leaderboardPolling")
        // switchMap replaces the interval whenever a new polling rate arrives. Because the
        // interval's initial delay is 0, the first refresh happens at once.
        leaderboardDisposable = getEndpointPollingRate.executeFirst(EndpointPollingRate.Params(Environment.Endpoint.LEADERBOARD_MATCHPLAY))
            .switchMap(::leaderboardPollingSource)
            .subscribe(::onLeaderboardPollingNext, ::onLeaderboardError)
    }

    private fun leaderboardPollingSource(pollingRate: Long) = Observable
        .interval(0, pollingRate, TimeUnit.SECONDS)
        .doOnNext(::onLeaderboardTick)

    private fun onLeaderboardTick(tick: Long) {
        println("leaderboardPolling tick = $tick")
        refresh()
    }

    /**
     * Each tick's work is done in doOnNext, so this handler has nothing left to do.
     */
    private fun onLeaderboardPollingNext(tick: Long) {
    }

    private fun onLeaderboardError(e: Throwable) {
        // After an error the subscription counts as disposed, so the next in-progress status from
        // onRoundStatusLoaded starts leaderboard polling again.
        println("leaderboardPolling error = ${e.message}")
    }

    private fun loadModel() {

         subscribeLazy {
            // switchMap throughout cancels the work of an earlier refresh when a newer one
            // arrives, so only the latest data reaches modelRelay.
            val modelObservable = refreshRelay
                .switchMap { getUser.execute(GetCurrentUser.Params(false)) }
                .switchMap { user ->
                    getRoundStatus.executeSingle(EventStatusUseCase.Params(user.eventSelected)).switchMap { status ->
                        getOverrideState.getOverrideState(user.tourSelected, user.eventSelected).switchMap { overrideState ->
                            getTourSlugList.execute(user.tourSelected).switchMap { slugs ->
                                getEventStaticData.execute(EventStaticUseCase.Params(user.eventSelected)).map { esd ->
                                    esd.matchplayDays.forEach { day ->
                                        day.updateSelected(status.roundNo, status.isRoundInProgress())
                                        day.updateReached(status.roundNo)
                                    }
                                    esd
                                }.switchMap { staticData ->
                                    getEventMatchplay.execute(GetMatchplayLeaderboard.Params(user.eventSelected))
                                        .switchMap { eventMatchplay ->
                                            Observable.defer {
                                                    // Only filled player slots are collected; slots
                                                    // whose id is blank or "0" are skipped.
                                                    val finalMatch = eventMatchplay.stages.firstOrNull { it.roundType == StageEntity.StageRoundType.FINALS }?.matches?.firstOrNull() ?: MatchEntity()
                                                    val ids = mutableListOf<String>()
                                                    if (finalMatch.one.id.isNotBlank() && finalMatch.one.id != "0") ids.add(finalMatch.one.id)
                                                    if (finalMatch.two.id.isNotBlank() && finalMatch.two.id != "0") ids.add(finalMatch.two.id)

                                                // Player images are fetched only when there is a
                                                // final match with an id and at least one filled
                                                // slot; otherwise the event passes through
                                                // unchanged.
                                                return@defer if (finalMatch.id.isNotBlank() && ids.isNotEmpty()) {
                                                    getPlayersUseCase.getPlayers(ids).map { players -> assignFinalMatchPlayers(finalMatch, eventMatchplay, players) }
                                                } else Observable.just(eventMatchplay)
                                            }.switchMap { event ->
                                                getPoolsMatchplay.execute(GetMatchplay.Params(user.eventSelected)).map { it.pools }.switchMap { pools ->
                                                    dayRelay.map { day -> if (day != 0) day else status.roundNo }.switchMap { daySelected ->
                                                        tabRelay.switchMap { tab ->
                                                            getFavoritePlayers.execute().switchMap { favoritePlayers ->
                                                                searchQuery.map { query ->
                                                                    val chosenDay = staticData.getMatchplayDay(daySelected)
                                                                    val tabList = chosenDay.tabs
                                                                    // A tab the chosen day does not offer falls back to
                                                                    // the day's first tab, or to NA when the day has no
                                                                    // tabs.
                                                                    val tabSelected = if (tab in tabList) tab else tabList.firstOrNull() ?: LeaderboardTab.NA

                                                                    val matchplayEvent = EventMatchplayEntity(
                                                                        event.eventId, event.lastUpdated,
                                                                        getStagesFiltered(tabSelected, daySelected, event, chosenDay, query),
                                                                        getPoolsFiltered(pools, favoritePlayers, query)
                                                                    )
                                                                    // showAll is read when the Model is built, which is
                                                                    // why setMainTour must trigger a refresh.
                                                                    Model(staticData, matchplayEvent, slugs, daySelected, staticData.matchplayDays, tabSelected, tabList, overrideState, user, status, query.isNotBlank(), showAll)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                }
                            }
                        }
                    }
                }
            modelObservable.bindResource(modelRelay)
        }
    }

    /**
     * switchMap drops a status check that is still running when the next tick arrives.
     */
    private fun eventStatusSource(tick: Long) = Observable
        .interval(0, tick, TimeUnit.SECONDS)
        .switchMap(::onEventStatusTick)

    private fun onEventStatusTick(tick: Long): Observable<Boolean> {
        println("eventStatusPolling tick = $tick")
        return getUser.executeFirst(GetCurrentUser.Params(false))
            .switchMap(::onUserLoaded)
    }

    private fun onUserLoaded(user: User): Observable<Boolean> {
        return getRoundStatus.executeFirst(EventStatusUseCase.Params(user.eventSelected))
            .map(::onRoundStatusLoaded)
    }

    // Leaderboard polling only runs while the round is live
    private fun onRoundStatusLoaded(roundStatus: RoundStatus): Boolean {
        // When the round is no longer in progress and leaderboard polling is still live, one last
        // refresh runs before polling stops. The returned value is not used.
        val disposable = leaderboardDisposable
        if (roundStatus.isRoundInProgress()) {
            if (disposable == null || disposable.isDisposed) {
                startLeaderboardPolling()
            }
        } else {
            if(disposable != null && !disposable.isDisposed){
                refresh()
            }
            disposable?.dispose()
        }
        return true
    }

    /**
     * The status result is not needed; the work is done in onRoundStatusLoaded.
     */
    private fun onEventStatusPollingNext(status: Boolean) {
    }

    private fun onEventStatusError(e: Throwable) {
        // An error ends event status polling, and nothing here restarts it.
        println("eventStatusPolling error = ${e.message}")
    }



    fun startEventStatusPolling() {
        println("Start eventStatusPolling")
        // Leaderboard polling starts only through this loop, so it must run for live updates.
        // stopPolling ends both loops.
        pollingDisposable = getEndpointPollingRate.executeFirst(EndpointPollingRate.Params(Environment.Endpoint.EVENT_STATUS))
            .switchMap(::eventStatusSource)
            .subscribe(::onEventStatusPollingNext, ::onEventStatusError)
    }

    fun observePlayerFavourite(playerId: String) = subscribeLazy {
        // The follow state for playerId is published on searchingRelay.
        togglePlayerFavourite.arePlayersFollowed(playerId).bindResource(searchingRelay)
    }

    fun trackSponsorViewVisibility(isVisible: Boolean) = subscribeLazy {
        // When the view is hidden, an empty observable completes without tracking anything.
        if(!isVisible){
            Log.d(this::class.simpleName,"Sponsor view is not visible")
            Observable.empty<Boolean>()
        } else {
            trackSponsorView.executeSingle().doOnNext {
                Log.d(this::class.simpleName,"Sponsor view tracking result: $it")
            }
        }
    }

    fun refresh() {
        // The whole chain runs again from the user fetch.
        refreshRelay.accept(true)
    }

    fun setSearchQuery(query: String) {
        searchQuery.accept(query)
    }

    fun setDaySelected(day: Int) {
        // Passing 0 returns to following the current round number.
        dayRelay.accept(day)
    }

    fun setMainTour(mainTour: Boolean) {
        // showAll is a plain field, not a relay, so a full refresh is needed for the new value to
        // reach the Model.
        showAll = mainTour
        refresh()
    }

    fun setTabSelected(tab: LeaderboardTab) {
        tabRelay.accept(tab)
    }

    /**
     * Model is the immutable state snapshot for the screen, emitted on modelRelay.
     */
    data class Model(
        val staticData: EventStaticData,
        val eventMatchplay: EventMatchplayEntity,
        val eventSlugs: List<EventSlugEntity>,
        val daySelected: Int,
        val matchplayDays: List<MatchplayDayEntity>,
        val tabSelected: LeaderboardTab,
        val tabList: List<LeaderboardTab>,
        val overrideState: OverrideStateEntity,
        val user: User,
        val roundStatus: RoundStatus,
        val isSearching: Boolean,
        val showAll: Boolean
    )
}

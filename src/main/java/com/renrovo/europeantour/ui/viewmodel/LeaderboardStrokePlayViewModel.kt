/*
 * Builds the stroke-play leaderboard screen state as one reactive chain. Each refresh re-reads the
 * current user, and the selected event then drives the static data, round status, playoff and
 * leaderboard fetches in turn. Every stage uses switchMap, so a new upstream value cancels the
 * work below it and starts it again. The last stage joins the results with favourites, overrides,
 * ads, sort, search, videos, course stats and vocabulary into one Model bound to modelState. A
 * separate event-status poll starts a second leaderboard poll while the round is current, and that
 * poll fires triggerRefresh to rerun the chain.
 */
package com.renrovo.europeantour.ui.viewmodel

import android.util.Log
import app.golf.model.AdvertisingEntity
import app.golf.model.Environment
import app.golf.model.EventPlayoffEntity
import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import app.golf.model.EventStrokePlay
import app.golf.model.FieldSort
import app.golf.model.ColumnSort
import app.golf.model.LeaderboardTab
import app.golf.model.OverrideStateEntity
import app.golf.model.PlayerStaticData
import app.golf.model.RoundHoleEntity
import app.golf.model.RoundStatus
import app.golf.model.User
import app.golf.model.stats.CourseStatsEntity
import app.usecase.ArePlayersFollowed
import app.usecase.EndpointPollingRate
import app.usecase.EventSlugsUseCase
import app.usecase.GetEventAdvertising
import app.usecase.CourseStatsUseCase
import app.usecase.GetEventPlayoff
import app.usecase.EventStaticUseCase
import app.usecase.LeaderboardUseCase
import app.usecase.EventVideos
import app.usecase.EventStatusUseCase
import app.usecase.GetCurrentUser
import app.usecase.GetUserIds
import app.usecase.GetVocabulary
import app.usecase.OverrideStateUseCase
import app.usecase.TrackSponsorView
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.model.CourseModel
import com.renrovo.europeantour.ui.model.PlayerModel
import com.renrovo.europeantour.ui.utils.isCurrent
import com.renrovo.europeantour.ui.utils.isOfficialisedOrFinished
import com.renrovo.europeantour.ui.utils.filterPlayerModels
import com.renrovo.europeantour.ui.utils.toSortedItemList
import com.renrovo.europeantour.ui.utils.sortLeaderboard
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit

/**
 * Every dependency is a use case passed in by the caller; the class keeps only the UI-state relays
 * and the two polling disposables declared further down.
 */
open class LeaderboardStrokePlayViewModel(

    private val getEndpointPollingRate: EndpointPollingRate,
    private val getEventStaticData: EventStaticUseCase,
    private val getUser: GetCurrentUser,
    private val getEventStrokePlay: LeaderboardUseCase,
    private val getRoundStatus: EventStatusUseCase,
    private val getTourSlugList: EventSlugsUseCase,
    private val getEventPlayoff: GetEventPlayoff,
    private val getFavoritePlayers: GetUserIds,
    private val getOverrideState: OverrideStateUseCase,
    private val getAdvertising: GetEventAdvertising,
    private val trackSponsorView: TrackSponsorView,
    private val togglePlayerFavourite: ArePlayersFollowed,
    private val getCourseStats: CourseStatsUseCase,
    private val getEventVideos: EventVideos,
    private val getVocabulary: GetVocabulary

) : BaseViewModel() {

    /**
     * Each refreshRelay value resubscribes the whole chain from the user fetch down, and the
     * resulting stream is handed to bindResource together with modelState.
     */
    private fun buildModelStream(): Observable<Model> {
        val userStream = refreshRelay.switchMap { fetchUser(it) }
        val modelStream = userStream.switchMap { fetchEventStaticData(it) }
        return modelStream.bindResource(modelState)
    }

    /**
     * The refresh flag is not read; the value only serves to make switchMap resubscribe to the
     * user lookup, which always uses Params(false).
     */
    private fun fetchUser(refresh: Boolean): Observable<User> {
        return getUser.execute(GetCurrentUser.Params(false))
    }

    private fun fetchEventStaticData(user: User): Observable<Model> {
        return getEventStaticData.execute(EventStaticUseCase.Params(user.eventSelected))
            .switchMap { this.fetchRoundStatus(user, it) }
    }

    private fun fetchRoundStatus(user: User, esd: EventStaticData): Observable<Model> {
        // The sorted course list is computed once per static-data emission and passed down so the
        // later stages reuse it rather than rebuilding it.
        val coursesList = esd.toSortedItemList()

        return getRoundStatus.execute(EventStatusUseCase.Params(user.eventSelected))
            .switchMap { this.fetchEventPlayoff(user, esd, coursesList, it) }
    }

    private fun fetchEventPlayoff(user: User, esd: EventStaticData, coursesList: List<CourseModel>, roundStatus: RoundStatus): Observable<Model> {
        // Whether the playoff has started comes from the round status just fetched, and the
        // playoff players get their names filled in before the chain continues.
        return getEventPlayoff.execute(GetEventPlayoff.Params(roundStatus.isPlayoffStarted(), user.eventSelected))
            .map { applyPlayerNames(esd, it) }
            .switchMap { this.fetchLeaderboardTab(user, roundStatus, esd, coursesList, it) }
    }

    private fun fetchLeaderboardTab(
        user: User,
        roundStatus: RoundStatus,
        esd: EventStaticData,
        coursesList: List<CourseModel>,
        eventPlayoff: EventPlayoffEntity
    ): Observable<Model> {
        // Selecting a tab cancels the leaderboard fetch for the old tab and starts one for the new
        // tab, while the user, static data, round status and playoff above it are reused.
        return tabRelay.switchMap {
            this.fetchStrokePlay(
                user,
                roundStatus,
                esd,
                coursesList,
                eventPlayoff,
                it
            )
        }
    }

    private fun fetchStrokePlay(
        user: User,
        roundStatus: RoundStatus,
        esd: EventStaticData,
        coursesList: List<CourseModel>,
        eventPlayoff: EventPlayoffEntity,
        leaderboardTab: LeaderboardTab
    ): Observable<Model> {
        // The team flag sent with the request comes from the selected tab through
        // LeaderboardTab.isTeamTab.
        return getEventStrokePlay
            .execute(LeaderboardUseCase.Params(user.eventSelected, LeaderboardTab.isTeamTab(leaderboardTab)))
            .switchMap {
                this.combineModel(
                    user,
                    roundStatus,
                    leaderboardTab,
                    esd,
                    coursesList,
                    eventPlayoff,
                    it
                )
            }
    }

    private fun combineModel(
        user: User,
        roundStatus: RoundStatus,
        leaderboardTab: LeaderboardTab,
        esd: EventStaticData,
        coursesList: List<CourseModel>,
        eventPlayoff: EventPlayoffEntity,
        strokePlay: EventStrokePlay
    ): Observable<Model> {
        // The use-case streams here are created again each time a new stroke-play value arrives,
        // because the switchMap above disposes the previous combineModel result.
        val slugs = getTourSlugList.execute(user.tourSelected)
        val favoritePlayers = getFavoritePlayers.execute()
        val overrideState = getOverrideState
            .getOverrideState(user.tourSelected, user.eventSelected)
        val advertising = getAdvertising.execute(
            GetEventAdvertising.Params(
                user.tourSelected,
                user.eventSelected,
                AdvertisingEntity.AdPlacement.LEADERBOARD
            )
        )
        // The sort and search relays are combined directly, so changing either one re-filters and
        // re-sorts the current leaderboard without fetching it again.
        val sort = currentSort
        val query = searchQuery
        val playerWithVideos = getEventVideos.execute(EventVideos.Params(user.eventSelected))
        // A new hole sort cancels the course stats stream for the old sort and opens one for the
        // new sort, which keeps following the selected round.
        val holeSort = currentHoleSortRelay.switchMap {
            this.fetchCourseStats(
                roundStatus,
                user,
                leaderboardTab,
                it
            )
        }
        val vocabulary = getVocabulary.execute()

        // combineLatest emits nothing until every one of the nine sources has emitted once; after
        // that, any single change rebuilds the Model. The relays have defaults and never hold it
        // back, so the first emission waits on the use-case streams.
        return Observables.combineLatest(
            slugs,
            favoritePlayers,
            overrideState,
            advertising,
            sort,
            query,
            playerWithVideos,
            holeSort,
            vocabulary
        ) { tourSlugList, favPlayers, overrides, ads, sortField, queryField, playersWithVideos, courseStatsEntity, vocabulary ->

            val players = strokePlay.players
                .map { item ->
                    val player = esd.findPlayer(item.id) ?: PlayerStaticData()
                    // The course is matched by its number; when no course matches, an empty
                    // CourseModel is used, and a player missing from the static data likewise
                    // falls back to an empty PlayerStaticData.
                    val course = esd.courses
                        .firstOrNull { it.number == item.courseNo }
                        ?.let { CourseModel(it.id, it.number, it.name) } ?: CourseModel()
                    val hasVideos = playersWithVideos.contains(item.id)
                    val playerModel = PlayerModel.fromCourseFlagged(player, item, course, user, hasVideos)
                    // The favourite flag is set on the built model after construction, by checking
                    // the player's id against the followed-player ids.
                    playerModel.isFavourite = favPlayers.contains(playerModel.id)
                    playerModel
                }
                .filterPlayerModels(queryField)
                .sortLeaderboard(sortField)

            // The players list is filtered by the search text first and sorted second, so the sort
            // only runs over the matching players.
            Model(
                esd,
                user,
                strokePlay,
                sortField,
                players,
                favPlayers,
                coursesList,
                roundStatus,
                eventPlayoff,
                tourSlugList,
                overrides,
                ads,
                leaderboardTab,
                courseStatsEntity,
                vocabulary
            )
        }
    }

    /**
     * Changing the selected round cancels the stats request for the previous round; the hole sort
     * is fixed for the lifetime of this inner stream.
     */
    private fun fetchCourseStats(
        roundStatus: RoundStatus,
        user: User,
        leaderboardTab: LeaderboardTab,
        sort: FieldSort
    ): Observable<CourseStatsEntity> {
        return roundSelectRelay.switchMap {
            this.fetchCourseStatsForRound(
                roundStatus,
                user,
                sort,
                leaderboardTab,
                it
            )
        }
    }

    private fun fetchCourseStatsForRound(
        roundStatus: RoundStatus,
        user: User,
        sort: FieldSort,
        leaderboardTab: LeaderboardTab,
        roundSelected: RoundHoleEntity
    ): Observable<CourseStatsEntity> {
        // The current round number from roundStatus, converted to a string, is passed to
        // withRoundIfUnset with the selected round.
        val round = roundSelected.withRoundIfUnset(roundStatus.roundNo.toString())
        // This flag is true for every tab except COURSE_STATS, so it is false only when the stats
        // are fetched for the course stats tab itself.
        val forPlayerStatImpressions = leaderboardTab != LeaderboardTab.COURSE_STATS
        return getCourseStats
            .execute(
                CourseStatsUseCase.Params(
                    user.eventSelected,
                    sort,
                    round,
                    forPlayerStatImpressions
                )
            )
    }

    // Copies the names from the event's static player data onto the playoff players
    private fun applyPlayerNames(esd: EventStaticData, playoff: EventPlayoffEntity): EventPlayoffEntity {
        // The playoff entity is changed in place and then returned, so any other holder of the
        // same instance sees the new names.
        playoff.players.forEach {
            // This is a linear search of the static players for each playoff player, comparing the
            // static string id with the numeric playerId turned into a string; when nothing
            // matches, both names become empty.
            val player = esd.players.firstOrNull { player ->
                player.id == it.playerId.toString()
            }
            it.lastName = player?.lastname ?: ""
            it.firstName = player?.firstname ?: ""
        }

        return playoff
    }

    /**
     * One immutable snapshot of everything the screen renders; filteredPlayers has the search and
     * sort already applied, while strokePlay still holds the raw players.
     */
    data class Model(

        val staticData: EventStaticData,
        val user: User,
        val strokePlay: EventStrokePlay,
        val sort: ColumnSort,
        val filteredPlayers: List<PlayerModel>,
        val favoritePlayers: List<String>,
        val courses: List<CourseModel>,
        val roundStatus: RoundStatus,
        val eventPlayoff: EventPlayoffEntity,
        val eventSlugs: List<EventSlugEntity>,
        val overrideState: OverrideStateEntity,
        val advertising: AdvertisingEntity,
        val tabSelected: LeaderboardTab,
        val courseStatsEntity: CourseStatsEntity,
        val vocabulary: Map<String, String>

    )

    /**
     * Both resources are open, so a subclass can replace the holders that the streams are bound
     * to.
     */
    open val modelState: Resource<Model> = Resource()
    open val sponsorViewState: Resource<Boolean> = Resource()

    /**
     * Every relay starts with a default, so each stream built on one emits at once when subscribed
     * instead of waiting for user input.
     */
    private val searchQuery = BehaviorRelay.createDefault("")
    private val currentSort = BehaviorRelay.createDefault(ColumnSort(ColumnSort.ColumnKey.STROKEPLAY_POSITION))
    private val currentHoleSortRelay = BehaviorRelay.createDefault(FieldSort(FieldSort.SortField.HOLE))
    /**
     * The default true starts the model chain as soon as it is subscribed; each later accept
     * reruns it, because a BehaviorRelay emits repeated equal values.
     */
    private val refreshRelay = BehaviorRelay.createDefault(true)
    private val tabRelay = BehaviorRelay.createDefault(LeaderboardTab.LEADERBOARD)
    private val roundSelectRelay = BehaviorRelay.createDefault(RoundHoleEntity.createEmpty())

    /**
     * A null disposable means that poll was never started; restartEventStatusPolling and
     * onRoundStatus treat null and disposed differently.
     */
    private var eventStatusSubscription: Disposable? = null
    private var leaderboardSubscription: Disposable? = null

    /**
     * This block comes after the relay declarations, so they are already initialised when
     * initStreams builds the chain from them.
     */
    init {
        initStreams()
    }

    fun selectRound(roundNo: String, finished: Boolean) {
        // The round number and its finished flag go to the course stats stream, which refetches
        // the stats for that round.
        roundSelectRelay.accept(RoundHoleEntity(roundNo, finished))
    }

    fun triggerRefresh() {
        refreshRelay.accept(true)
    }

    fun restartEventStatusPolling() {
        val statusStopped = eventStatusSubscription?.isDisposed ?: false
        // For example, after stopEventStatusPolling has disposed both loops, both values are true
        // and polling starts again.
        val leaderboardStopped = leaderboardSubscription?.isDisposed ?: true
        // Polling restarts only when event status polling was created and is now disposed, and the
        // leaderboard poll is disposed or was never started. If either is still live, or event
        // status polling was never started, nothing happens.
        if (statusStopped && leaderboardStopped) {
            println("Restart eventStatusPolling")
            startPolling()
        }
    }

    /**
     * Starts polling the event status. With [forceRestart] set, nothing is started
     * while the course stats tab is selected.
     */
    fun startPolling(forceRestart: Boolean = false) {
        // When forceRestart is false the first test alone passes, so the tab is checked only when
        // a forced restart is asked for.
        if (!forceRestart || tabRelay.value != LeaderboardTab.COURSE_STATS) {
            println("Start eventStatusPolling")
            // The polling rate is read once through executeFirst, and switchMap turns it into the
            // interval stream.
            eventStatusSubscription = getEndpointPollingRate
                .executeFirst(EndpointPollingRate.Params(Environment.Endpoint.EVENT_STATUS))
                .switchMap { this.eventStatusPollingStream(it) }
                .subscribe(
                    { this.onEventStatusResult(it) },
                    { this.logEventStatusError(it) }
                )
        }
    }

    private fun eventStatusPollingStream(pollingRate: Long): Observable<Boolean> {
        // The first tick fires at once, and later ticks follow every pollingRate seconds; for a
        // rate of 30, ticks come at 0, 30, 60 and so on.
        return Observable.interval(0, pollingRate, TimeUnit.SECONDS)
            .switchMap { onEventStatusTick(it) }
    }

    /**
     * The result is ignored; the work is done by the side effects inside onRoundStatus.
     */
    private fun onEventStatusResult(result: Boolean) {}

    private fun logEventStatusError(err: Throwable) {
        println("eventStatusPolling error = ${err.message}")
    }

    /**
     * Each tick reads the user and the round status again through executeFirst, and the switchMap
     * above drops a check that is still running when the next tick arrives.
     */
    private fun onEventStatusTick(tick: Long): Observable<Boolean> {
        println("eventStatusPolling tick = $tick")
        return getUser
            .executeFirst(GetCurrentUser.Params(false))
            .switchMap { onUserLoaded(it) }
    }

    private fun onUserLoaded(user: User): Observable<Boolean> {
        return getRoundStatus
            .executeFirst(EventStatusUseCase.Params(user.eventSelected))
            .map { this.onRoundStatus(it) }
    }

    // Runs leaderboard polling while the round is current and stops all polling once it is over
    private fun onRoundStatus(roundStatus: RoundStatus): Boolean {
        val leaderboard = leaderboardSubscription
        // A current round starts the leaderboard poll only if it is not already running, so
        // repeated ticks do not create duplicate polls.
        if (roundStatus.isCurrent) {
            if (leaderboard == null || leaderboard.isDisposed) {
                startLeaderboardPolling()
            }
        } else if (roundStatus.isOfficialisedOrFinished) {
            // An officialised or finished round ends both loops from inside the status stream
            // itself.
            stopEventStatusPolling()
        } else {
            // In any other state only the leaderboard poll stops; status polling keeps running, so
            // the leaderboard poll starts again once the round becomes current.
            leaderboard?.dispose()
        }
        // The value is always true and only marks a completed status check.
        return true
    }

    private fun startLeaderboardPolling() {
        println("Start leaderboardPolling")
        // The leaderboard poll reads its own rate for the stroke-play endpoint, separate from the
        // event-status rate.
        leaderboardSubscription = getEndpointPollingRate
            .executeFirst(
                EndpointPollingRate.Params(Environment.Endpoint.LEADERBOARD_STROKE_PLAY)
            )
            .switchMap { this.leaderboardPollingStream(it) }
            .subscribe(
                { this.onLeaderboardResult(it) },
                { this.logLeaderboardError(it) }
            )
    }

    private fun leaderboardPollingStream(pollingRate: Long): Observable<Long> {
        // The interval starts at zero, so a refresh fires as soon as the poll starts and then once
        // per interval.
        return Observable.interval(0, pollingRate, TimeUnit.SECONDS)
            .doOnNext { onLeaderboardTick(it) }
    }

    private fun onLeaderboardResult(result: Long) {}

    private fun logLeaderboardError(err: Throwable) {
        println("leaderboardPolling error = ${err.message}")
    }

    private fun onLeaderboardTick(tick: Long) {
        println("leaderboardPolling tick = $tick")
        // Each tick pushes into refreshRelay, which reruns the whole model chain starting with the
        // user fetch.
        triggerRefresh()
    }

    /**
     * Both disposables are disposed but kept rather than cleared, which is the state
     * restartEventStatusPolling looks for before starting again.
     */
    fun stopEventStatusPolling() {
        println("Stop eventStatusPolling")
        eventStatusSubscription?.dispose()
        leaderboardSubscription?.dispose()
    }

    private fun initStreams() {
        subscribeLazy { buildModelStream() }
    }

    fun setSearchQuery(query: String) {
        searchQuery.accept(query)
    }

    /**
     * The same field reverses its order, and a different field starts ascending; for example, HOLE
     * ascending tapped again gives reversedOrder, and switching to another field gives that field
     * ascending.
     */
    fun toggleSort(field: FieldSort.SortField) {
        currentHoleSortRelay.value?.let {
            val newSortOrder = when (field) {
                it.field -> it.reversedOrder
                else -> FieldSort.SortOrder.ASCENDING
            }
            val newSort = FieldSort(field, newSortOrder)
            currentHoleSortRelay.accept(newSort)
        }
    }

    /**
     * The order flips only when the same column is tapped and newFieldSelected is false; for
     * example, POSITION descending tapped again gives ascending, while newFieldSelected true
     * always gives ascending.
     */
    fun toggleLeaderboardSort(field: ColumnSort.ColumnKey, newFieldSelected: Boolean) {
        currentSort.value?.let {
            val newSort = ColumnSort(
                field, when {
                    !newFieldSelected && it.field == field ->
                        if (it.order == ColumnSort.SortDirection.DESCENDING) ColumnSort.SortDirection.ASCENDING
                        else ColumnSort.SortDirection.DESCENDING
                    else -> ColumnSort.SortDirection.ASCENDING
                }
            )
            currentSort.accept(newSort)
        }
    }

    fun selectTab(tab: LeaderboardTab) {
        // The selected tab also decides whether a forced startPolling does anything, since
        // COURSE_STATS blocks a forced start.
        tabRelay.accept(tab)
    }

    fun toggleFavourite(playerId: String) {
        subscribeLazy {
            // The follow request's result is bound to sponsorViewState.
            togglePlayerFavourite.execute(ArePlayersFollowed.Params(playerId)).bindResource(sponsorViewState)
        }
    }

    fun reportSponsorVisibility(visible: Boolean) {
        subscribeLazy {
            // A false value is only logged; the sponsor view tracking call below still runs
            // whether or not the view is visible.
            if (!visible) Log.d(this@LeaderboardStrokePlayViewModel::class.simpleName, "Sponsor view is not visible")
            trackSponsorView
                .executeSingle()
                .doOnNext { Log.d(this@LeaderboardStrokePlayViewModel::class.simpleName, "Sponsor view tracking result: $it") }
        }
    }
}

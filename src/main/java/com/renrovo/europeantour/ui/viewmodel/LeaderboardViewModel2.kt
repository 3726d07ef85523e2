/*
 * Builds the tee-time groups of the user's selected event as one Model stream in modelState,
 * starting as soon as the view model is created. The chain runs through the user, the event data
 * with its round status, the tee times of the chosen round, and then sort and search over the
 * groups that matchesOf builds. refresh, selectRound, setSearchQuery and sortBy only feed relays,
 * and each one re-runs just the stage that reads it.
 */
package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.ColumnSort
import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import app.golf.model.EventTeeTimes
import app.golf.model.OverrideStateEntity
import app.golf.model.PlayerStaticData
import app.golf.model.RoundStatus
import app.golf.model.TourLive
import app.golf.model.User
import app.usecase.EventSlugsUseCase
import app.usecase.EventStaticUseCase
import app.usecase.EventStatusUseCase
import app.usecase.GetCurrentUser
import app.usecase.GetTourLive
import app.usecase.LeaderboardTeeTimes
import app.usecase.OverrideStateUseCase
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.model.CourseModel
import com.renrovo.europeantour.ui.model.MatchModel
import com.renrovo.europeantour.ui.model.PlayerModel
import com.renrovo.europeantour.ui.utils.filterByQuery
import com.renrovo.europeantour.ui.utils.sortLeaderboard
import com.renrovo.europeantour.ui.utils.toSortedItemList
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.rxkotlin.Observables

/**
 * The tee times of the selected event, one round at a time: the current round until another is
 * selected.
 */
open class LeaderboardViewModel2(
    private val getUser: GetCurrentUser,
    private val getTourLive: GetTourLive,
    private val getEventStaticData: EventStaticUseCase,
    private val getRoundStatus: EventStatusUseCase,
    private val getTeeTimes: LeaderboardTeeTimes,
    private val getEventSlugs: EventSlugsUseCase,
    private val getOverrideState: OverrideStateUseCase
) : BaseViewModel() {

    /**
     * One snapshot of the tee-times screen. The event stage fills it with an empty round, no tee
     * times and no groups. The last stage copies in the round used, its tee times, the live sort,
     * the filtered groups and isSearching.
     */
    data class Model(
        val user: User,
        val tourLive: TourLive,
        val staticData: EventStaticData,
        val eventSlugs: List<EventSlugEntity>,
        val overrideState: OverrideStateEntity,
        val roundStatus: RoundStatus,
        val roundSelected: String,
        val teeTimes: EventTeeTimes,
        val courses: List<CourseModel>,
        val sort: ColumnSort,
        val filteredMatches: List<MatchModel>,
        val isSearching: Boolean
    )

    open val modelState = Resource<Model>()

    private val refreshRelay = BehaviorRelay.createDefault(true)
    /**
     * Empty until a round is selected, which stands for the event's current round.
     */
    private val roundRelay = BehaviorRelay.createDefault("")
    /**
     * Groups start ordered by tee time. The value is read once into the event model and combined
     * live in the last stage.
     */
    private val currentSort = BehaviorRelay.createDefault(ColumnSort(ColumnSort.ColumnKey.TEE_TIMES_TIME))
    private val searchQuery = BehaviorRelay.createDefault("")

    /**
     * Takes no event id: it always reads user.eventSelected, and each user emission or refresh
     * starts the event stage again.
     */
    init {
        subscribeLazy {
            // With switchMap, each refresh or user emission cancels the fetches still running for
            // the previous one.
            refreshRelay
                .switchMap { getUser.execute(GetCurrentUser.Params(false)) }
                .switchMap { user ->
                    Observables.combineLatest(
                        getTourLive.getTourLive(user.tourSelected),
                        getEventStaticData.execute(EventStaticUseCase.Params(user.eventSelected)).map { it!! },
                        getEventSlugs.execute(user.tourSelected),
                        getOverrideState.getOverrideState(user.tourSelected, user.eventSelected),
                        getRoundStatus.execute(EventStatusUseCase.Params(user.eventSelected))
                    ) { tourLive, staticData, slugs, overrideState, roundStatus -> Model(user, tourLive, staticData, slugs, overrideState, roundStatus, "", EventTeeTimes(), staticData.toSortedItemList(), currentSort.value!!, emptyList(), false) }
                }
                .switchMap { event ->
                    roundRelay
                        .map { it.ifBlank { event.roundStatus.roundNo.toString() } }
                        .switchMap { round -> getTeeTimes.execute(LeaderboardTeeTimes.Params(event.user.eventSelected, round)).map { round to it } }
                        .switchMap { (round, teeTimes) ->
                            Observables.combineLatest(currentSort, searchQuery) { sort, query ->
                                val matches = matchesOf(teeTimes, event.staticData, event.user)
                                // isSearching is true for any query that is not blank, e.g. "a"
                                // but not "  ". The groups are filtered before they are sorted.
                                event.copy(roundSelected = round, teeTimes = teeTimes, sort = sort, isSearching = query.isNotBlank(),
                                    filteredMatches = matches.filterByQuery(query).sortLeaderboard(sort))
                            }
                        }
                }
                .bindResource(modelState)
        }
    }

    /**
     * The groups of the round on every course, each player with the event's static data.
     */
    private fun matchesOf(teeTimes: EventTeeTimes, staticData: EventStaticData, user: User) =
        teeTimes.courses.flatMap { course ->
            val courseModel = staticData.courses.firstOrNull { it.id == course.id }
                ?.let { CourseModel(it.id, it.number, it.name) } ?: CourseModel()
            // Every group carries the event's start date and name and the course model of its
            // course. That course model is empty when the static data has no course with that id.
            // Players missing from the static data use an empty PlayerStaticData.
            course.matches.map { match ->
                MatchModel(match.id, match.tee, match.teeTime, staticData.startDate, courseModel,
                    match.players.map { PlayerModel.fromPlayerCourse(staticData.findPlayer(it.id) ?: PlayerStaticData(), it, courseModel, user) },
                    staticData.name)
            }
        }

    /**
     * Any value restarts the chain from the user fetch.
     */
    fun refresh() = refreshRelay.accept(true)

    /**
     * Takes a round number as text. An empty string returns to roundStatus.roundNo.
     */
    fun selectRound(roundNo: String) = roundRelay.accept(roundNo)

    /**
     * Only the last stage reads the query, so a new query re-filters without refetching tee times.
     */
    fun setSearchQuery(query: String) = searchQuery.accept(query)

    /**
     * Tapping the sorted column again flips its order; another column starts ascending.
     */
    fun sortBy(field: ColumnSort.ColumnKey, isAsc: Boolean) {
        val current = currentSort.value!!
        // Example: sorted by TEE_TIMES_TIME ascending, sortBy(TEE_TIMES_TIME, false) gives
        // descending, and a second such call gives ascending again. isAsc true always gives
        // ascending.
        val flip = !isAsc && current.field == field && current.order == ColumnSort.SortDirection.ASCENDING
        currentSort.accept(ColumnSort(field, if (flip) ColumnSort.SortDirection.DESCENDING else ColumnSort.SortDirection.ASCENDING))
    }
}

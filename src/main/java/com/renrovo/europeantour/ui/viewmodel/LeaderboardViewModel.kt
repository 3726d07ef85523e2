/*
 * Builds the leaderboard of one event as a single ResultsModel stream in resultsState. loadEvent
 * chains four switchMap stages: the user, the event's static data with its round status and side
 * data, the results of the chosen round, and then favourites, sort and search applied to the
 * players. refresh, setRoundSelected, search and toggleSort only push values into relays. Each
 * relay re-runs just the stage that reads it, so these calls do nothing until loadEvent has run.
 * toggleFavourite runs apart from this chain.
 */
package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.AdvertisingEntity
import app.golf.model.ColumnSort
import app.golf.model.EventResults
import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import app.golf.model.OverrideStateEntity
import app.golf.model.PlayerStaticData
import app.golf.model.User
import app.usecase.ArePlayersFollowed
import app.usecase.EventResultsUseCase
import app.usecase.EventSlugsUseCase
import app.usecase.EventStaticUseCase
import app.usecase.EventStatusUseCase
import app.usecase.GetCurrentUser
import app.usecase.GetEventAdvertising
import app.usecase.GetUserIds
import app.usecase.OverrideStateUseCase
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.model.CourseModel
import com.renrovo.europeantour.ui.model.PlayerModel
import com.renrovo.europeantour.ui.utils.filterPlayerModels
import com.renrovo.europeantour.ui.utils.sortLeaderboard
import com.renrovo.europeantour.ui.utils.toSortedItemList
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.rxkotlin.Observables

/**
 * The results of an event, one round at a time: the current round until another is selected.
 */
open class LeaderboardViewModel(
    private val getUser: GetCurrentUser,
    private val getEventStaticData: EventStaticUseCase,
    private val getRoundStatus: EventStatusUseCase,
    private val getResults: EventResultsUseCase,
    private val getEventSlugs: EventSlugsUseCase,
    private val getFavoritePlayers: GetUserIds,
    private val getOverrideState: OverrideStateUseCase,
    private val getAdvertising: GetEventAdvertising,
    private val togglePlayerFavourite: ArePlayersFollowed
) : BaseViewModel() {

    /**
     * One snapshot of all the leaderboard shows. The event stage builds it with empty results, the
     * current round, the sort of that moment and no players. The last stage then copies in the
     * fetched results, the round used, the live sort and the filtered, sorted players.
     */
    data class ResultsModel(
        val user: User,
        val staticData: EventStaticData,
        val eventSlugs: List<EventSlugEntity>,
        val overrideState: OverrideStateEntity,
        val advertising: AdvertisingEntity,
        val results: EventResults,
        val roundSelected: String,
        val courses: List<CourseModel>,
        val sort: ColumnSort,
        val filteredPlayers: List<PlayerModel>
    )

    open val resultsState = Resource<ResultsModel>()
    open val favouriteState = Resource<Boolean>()

    /**
     * Its value is ignored. Each emission, the first coming from the default, refetches the user
     * and restarts every stage below it.
     */
    private val refreshRelay = BehaviorRelay.createDefault(true)
    /**
     * Empty until a round is selected, which stands for the event's current round.
     */
    private val roundRelay = BehaviorRelay.createDefault("")
    /**
     * Read once when the event model is built and combined live in the last stage, so a sort
     * change re-sorts the players without refetching results.
     */
    private val currentSort = BehaviorRelay.createDefault(ColumnSort(ColumnSort.ColumnKey.RESULTS_POSITION))
    private val searchQuery = BehaviorRelay.createDefault("")

    /**
     * A blank id stands for the user's selected event.
     */
    fun loadEvent(eventId: String) = subscribeLazy {
        /**
         * switchMap drops the previous inner stream on each new value, so a refresh or a new user
         * cancels any fetch still running for the old one.
         */
        refreshRelay
            .switchMap { getUser.execute(GetCurrentUser.Params(false)) }
            .switchMap { user ->
                val event = eventId.ifBlank { user.eventSelected }
                // combineLatest emits only once all five sources have emitted, then again on a
                // change to any of them. Each new event model restarts the round stage below it.
                Observables.combineLatest(
                    getEventStaticData.execute(EventStaticUseCase.Params(event)).map { it!! },
                    getRoundStatus.execute(EventStatusUseCase.Params(event)),
                    getEventSlugs.execute(user.tourSelected),
                    getOverrideState.getOverrideState(user.tourSelected, event),
                    getAdvertising.execute(GetEventAdvertising.Params(user.tourSelected, event, AdvertisingEntity.AdPlacement.RESULTS))
                ) { staticData, roundStatus, slugs, overrideState, advertising ->
                    ResultsModel(user, staticData, slugs, overrideState, advertising, EventResults(), roundStatus.roundNo.toString(),
                        staticData.toSortedItemList(), currentSort.value!!, emptyList())
                }
            }
            .switchMap { model ->
                roundRelay
                    .map { it.ifBlank { model.roundSelected } }
                    .switchMap { round ->
                        getResults.execute(EventResultsUseCase.Params(model.user.tourSelected, model.staticData.id, round)).map { round to it }
                    }
                    .switchMap { (round, results) ->
                        Observables.combineLatest(getFavoritePlayers.execute(), currentSort, searchQuery) { favourites, sort, query ->
                            val players = results.players.map { player ->
                                val course = model.staticData.courses.firstOrNull { it.id == player.courseId }
                                    ?.let { CourseModel(it.id, it.number, it.name) } ?: CourseModel()
                                // A player missing from the static data is built from an empty
                                // PlayerStaticData, and a course id not found there gives an empty
                                // CourseModel. isFavourite is set from the model's own id.
                                PlayerModel.fromPlayerCourse(model.staticData.findPlayer(player.id) ?: PlayerStaticData(), player, course, model.user)
                                    .apply { isFavourite = id in favourites }
                            }
                            // The query narrows the players first and the sort orders what is
                            // left. The results themselves keep every player.
                            model.copy(results = results, roundSelected = round, sort = sort,
                                filteredPlayers = players.filterPlayerModels(query).sortLeaderboard(sort))
                        }
                    }
            }
            .bindResource(resultsState)
    }

    /**
     * Any value restarts the chain from the user fetch.
     */
    fun refresh() = refreshRelay.accept(true)

    /**
     * Takes a round number as text, e.g. "2". An empty string returns to the round status's
     * roundNo.
     */
    fun setRoundSelected(round: String) = roundRelay.accept(round)

    fun search(query: String) = searchQuery.accept(query)

    /**
     * Tapping the sorted column again flips its order; another column starts ascending.
     */
    fun toggleSort(field: ColumnSort.ColumnKey, ascending: Boolean) {
        // Example: the sort is RESULTS_POSITION ascending. toggleSort(RESULTS_POSITION, false)
        // gives descending, and the same call again gives ascending. Any call with ascending true
        // gives ascending.
        val current = currentSort.value!!
        val flip = !ascending && current.field == field && current.order == ColumnSort.SortDirection.ASCENDING
        currentSort.accept(ColumnSort(field, if (flip) ColumnSort.SortDirection.DESCENDING else ColumnSort.SortDirection.ASCENDING))
    }

    /**
     * The result goes to favouriteState: false when the user may not follow players.
     */
    fun toggleFavourite(playerId: String) = subscribeLazy {
        // The favourite marks on the rows come from getFavoritePlayers inside loadEvent, not from
        // this result.
        togglePlayerFavourite.execute(ArePlayersFollowed.Params(playerId)).bindResource(favouriteState)
    }
}

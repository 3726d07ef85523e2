/*
 * Builds the entry list screen's state as one reactive chain. The current user picks the tour and
 * event, and that event's static data is loaded. Then the entry list, tour slugs, followed player
 * ids, override state, entry-list advertising, sort and search query are combined into an
 * EntryListModel bound to entryListState. refresh restarts the chain from the user lookup, and
 * setSearchQuery only re-runs the final combine step. toggleFavourite runs on its own and reports
 * into favouritesState.
 */
package com.renrovo.europeantour.ui.viewmodel

import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.model.PlayerModel
import com.renrovo.europeantour.ui.utils.filterPlayerModels
import app.golf.model.AdvertisingEntity
import app.golf.model.EventEntryList
import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import app.golf.model.ColumnSort
import app.golf.model.OverrideStateEntity
import app.golf.model.PlayerStaticData
import app.golf.model.User
import app.usecase.ArePlayersFollowed
import app.usecase.EventSlugsUseCase
import app.usecase.GetEventAdvertising
import app.usecase.GetEventEntryList
import app.usecase.EventStaticUseCase
import app.usecase.GetCurrentUser
import app.usecase.GetUserIds
import app.usecase.OverrideStateUseCase
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.rxkotlin.Observables

open class EntryListViewModel(
    private val getEventStaticData: EventStaticUseCase,
    private val getUser: GetCurrentUser,
    private val getEventEntryList: GetEventEntryList,
    private val getTourSlugList: EventSlugsUseCase,
    private val getFavoritePlayers: GetUserIds,
    private val getOverrideState: OverrideStateUseCase,
    private val getAdvertising: GetEventAdvertising,
    private val togglePlayerFavourite: ArePlayersFollowed
) : BaseViewModel() {

    private val entryListState = Resource<EntryListModel>()
    private val favouritesState = Resource<Boolean>()
    /**
     * Seeded with true so the chain runs as soon as it is subscribed. Each later value restarts it
     * through switchMap, and the value itself is never read.
     */
    private val refreshRelay = BehaviorRelay.createDefault(true)
    /**
     * Starts at entry-list rank. Nothing here changes it, and it is passed into EntryListModel as
     * sort while filteredPlayers keep category order.
     */
    private val currentSort = BehaviorRelay.createDefault(ColumnSort(ColumnSort.ColumnKey.ENTRY_LIST_RANK))
    /**
     * Starts empty so that combineLatest has a value for this source straight away. setSearchQuery
     * replaces it.
     */
    private val searchQuery = BehaviorRelay.createDefault("")

    /**
     * A snapshot of everything the screen needs. A new instance is built on every combineLatest
     * emission.
     */
    data class EntryListModel(
        val staticData: EventStaticData,
        val entryList: EventEntryList,
        val user: User,
        val sort: ColumnSort,
        val filteredPlayers: List<PlayerModel>,
        val eventSlugs: List<EventSlugEntity>,
        val overrideState: OverrideStateEntity,
        val advertising: AdvertisingEntity
    )

    init {
        // Starts loading on construction, so the state holder is bound before any caller asks for
        // it.
        loadEntryList()
    }

    open fun getFavouritesState() = favouritesState

    open fun getEntryListState() = entryListState

    fun loadEntryList() {
        // The combined model appears only after all seven sources have emitted once. After that,
        // any source emitting, such as a new query, rebuilds the model from the latest values of
        // the others.
        subscribeLazy {
            // switchMap at each stage drops the previous inner stream. A refresh, a new user value
            // or new static data therefore discards the work done for the old selection.
            refreshRelay
                .switchMap { getUser.execute(GetCurrentUser.Params(false)) }
                .switchMap { user ->
                    getEventStaticData.execute(EventStaticUseCase.Params(user.eventSelected))
                        .switchMap { staticData ->
                            Observables.combineLatest(
                                getEventEntryList.execute(GetEventEntryList.Params(user.tourSelected, user.eventSelected)),
                                getTourSlugList.execute(user.tourSelected),
                                getFavoritePlayers.execute(),
                                getOverrideState.getOverrideState(user.tourSelected, user.eventSelected),
                                getAdvertising.execute(
                                    GetEventAdvertising.Params(
                                        user.tourSelected,
                                        user.eventSelected,
                                        AdvertisingEntity.AdPlacement.ENTRY_LIST
                                    )
                                ),
                                currentSort,
                                searchQuery
                            ) { ev, eventSlugs, favList, overrideState, advertising, sort, query ->
                                val sortedPlayers = ev.categories
                                    .flatMap { category ->
                                        category.players.map { p ->
                                            staticData.players
                                                .firstOrNull { p.id == it.id }
                                                .let { pStaticData ->
                                                    PlayerModel.fromCategory(pStaticData ?: PlayerStaticData(), category, p, user)
                                                        .apply {
                                                            // The favourite flag tests whether the built model's
                                                            // id is in the followed ids list. Flattening keeps
                                                            // category order: categories A[p1,p2] and B[p3] give
                                                            // p1,p2,p3. A player missing from staticData.players
                                                            // is built from an empty PlayerStaticData(), and
                                                            // filterPlayerModels applies the query afterwards.
                                                            isFavourite = id in favList
                                                        }
                                                }
                                        }
                                    }
                                    .let { players -> players.filterPlayerModels(query) }
                                // filteredPlayers receives the query-filtered list, and sort is
                                // stored exactly as received.
                                EntryListModel(
                                    staticData = staticData,
                                    entryList = ev,
                                    user = user,
                                    filteredPlayers = sortedPlayers,
                                    sort = sort,
                                    eventSlugs = eventSlugs,
                                    overrideState = overrideState,
                                    advertising = advertising
                                )
                            }
                        }
                }
                .bindResource(getEntryListState())
        }
    }

    /**
     * Emits into refreshRelay, which re-fetches the user and every source below it.
     */
    fun refresh() = refreshRelay.accept(true)

    /**
     * Only the combineLatest step reacts, so the list is re-filtered with the latest values
     * already received and no use case is resubscribed.
     */
    fun setSearchQuery(query: String) = searchQuery.accept(query)

    /**
     * The result goes to favouritesState only. The entry list shows the change only when
     * getFavoritePlayers emits a new list into its combineLatest.
     */
    fun toggleFavourite(playerId: String) {
        subscribeLazy {
            togglePlayerFavourite
                .execute(ArePlayersFollowed.Params(playerId))
                .bindResource(getFavouritesState())
        }
    }
}

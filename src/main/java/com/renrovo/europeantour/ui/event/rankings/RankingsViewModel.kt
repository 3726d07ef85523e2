/*
 * Builds the rankings screen model by chaining current user, event static data and selected
 * season, then combining rankings, favourite player ids, event slugs, search text, sort order and
 * vocabulary into one Model bound to rankingsState. UI input is held in BehaviorRelays that replay
 * their latest value: a search or sort change only reruns the combiner, a year change re-requests
 * rankings for that season, and requestRefresh restarts the whole chain from the user lookup.
 * Favourite toggling runs separately and reports through refreshState.
 */
package com.renrovo.europeantour.ui.event.rankings

import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import app.golf.model.RankingsEntity
import app.golf.model.RankingsPlayerEntity
import app.golf.model.SortOptions
import app.golf.model.SortOptions.SortDirection
import app.golf.model.SortOptions.SortField
import app.golf.model.User
import app.usecase.ArePlayersFollowed
import app.usecase.EventSlugsUseCase
import app.usecase.EventStaticUseCase
import app.usecase.GetCurrentUser
import app.usecase.GetUserIds
import app.usecase.GetVocabulary
import app.usecase.RankingsUseCase
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.utils.filterRankedPlayers
import com.renrovo.europeantour.ui.utils.sortRankingList
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.functions.Function6

class RankingsViewModel(
        private val getUser: GetCurrentUser,
        private val getRankings: RankingsUseCase,
        private val getEventStaticData: EventStaticUseCase,
        private val getFavoritePlayers: GetUserIds,
        private val getTourSlugList: EventSlugsUseCase,
        private val getVocabulary: GetVocabulary,
        private val togglePlayerFavourite: ArePlayersFollowed
) : BaseViewModel() {

    val rankingsState = Resource<Model>()
    val refreshState = Resource<Boolean>()
    /**
     * Seeded with a default so the year-dependent part of loadRankings emits before setYear is
     * ever called.
     */
    private val yearSelected = BehaviorRelay.createDefault<String>("")
    /**
     * Seeded so the first subscription loads at once; only the emission matters, its value is
     * ignored by switchMap.
     */
    private val refreshRelay = BehaviorRelay.createDefault(true)
    private val searchQuery = BehaviorRelay.createDefault("")
    private val currentSort = BehaviorRelay.createDefault(SortOptions(SortField.POSITION))


    /**
     * Loading starts on construction, so the relay defaults drive the first Model.
     */
    init {
        loadRankings()
    }

    fun requestRefresh() = refreshRelay.accept(true)
    fun setSearchQuery(query: String) = searchQuery.accept(query)

    /**
     * Same field toggles direction, a new field or reset starts ascending; e.g. POSITION ascending
     * then sortBy(POSITION, false) gives descending, again gives ascending, and sortBy of another
     * field gives ascending.
     */
    fun sortBy(field: SortField, reset: Boolean) {
        // value is typed nullable by the relay but is seeded by createDefault, so this block runs
        // on every call.
        currentSort.value?.let { sortOption ->

            val sortDirection = when {
                reset -> SortDirection.ASCENDING
                sortOption.field == field && sortOption.order == SortDirection.DESCENDING -> SortDirection.ASCENDING
                sortOption.field == field -> SortDirection.DESCENDING
                else -> SortDirection.ASCENDING
            }
            currentSort.accept(SortOptions(field, sortDirection))
        }
    }

    /**
     * The outcome goes to refreshState, not rankingsState; highlighting changes only if the
     * favourite-ids stream re-emits.
     */
    fun toggleFavourite(playerId: String) = subscribeLazy {
        togglePlayerFavourite.execute(ArePlayersFollowed.Params(playerId)).bindResource(refreshState)
    }

    /**
     * An existing loadRankings chain already reacts to the new year through yearSelected; reload
     * additionally starts a new chain via loadRankings.
     */
    fun setYear(year: String, reload: Boolean) {
        yearSelected.accept(year)
        if (reload) {
            loadRankings()
        }
    }

    /**
     * Each switchMap drops its inner stream when its source emits, so a refresh discards the
     * previous user, static data and season pipeline.
     */
    private fun loadRankings() = subscribeLazy {
        // Every refresh fetches the user again, so tour or event changes on the user are picked
        // up.
        refreshRelay.switchMap {
            getUser.execute(GetCurrentUser.Params(false))
        }.switchMap { u ->
            getEventStaticData.execute(EventStaticUseCase.Params(u.eventSelected))
                    .switchMap { staticData ->
                        yearSelected.switchMap { seasonSelected ->
                            Observable.combineLatest(
                                    getRankings.execute(RankingsUseCase.Params(u.tourSelected, year = seasonSelected)),
                                    getFavoritePlayers.execute(),
                                    getTourSlugList.observeEventSlugs(u.tourSelected, null),
                                    searchQuery,
                                    currentSort,
                                    getVocabulary.execute(),
                                    Function6<RankingsEntity, List<String>, List<EventSlugEntity>, String, SortOptions, Map<String, String>, Model> { rankings, favList, slugs, query, sort, vocabulary ->
                                        val players = rankings.players.map { player ->
                                            player.apply { highlighted = favList.contains(player.playerId) }
                                        }.filterRankedPlayers(query)
                                        // highlighted is set on the player objects in place, before
                                        // filtering by the query and before sorting.
                                        Model(u, staticData, rankings, players.sortRankingList(sort), slugs, sort, vocabulary)
                                    }
                            )
                        }
                    }
        }.bindResource(rankingsState)
    }

    /**
     * players is the filtered, sorted and highlighted list, while rankings still holds the
     * unfiltered entity.
     */
    data class Model(
            val user: User,
            val staticData: EventStaticData,
            val rankings: RankingsEntity,
            val players: List<RankingsPlayerEntity>,
            val eventSlugs: List<EventSlugEntity>,
            val sort: SortOptions,
            val vocabulary: Map<String, String>
    )
}

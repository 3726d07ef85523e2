/*
 * Builds the "my players" list and the name search for the user's tour, each through a chain that
 * first reads the current user and then publishes into its own Resource. The list loads on
 * construction, and again whenever a player is picked or a follow is toggled. Each load reads the
 * favourite ids and selectedPlayerId to choose which players to fetch and how to label them.
 * Search results run separately and do not change the list.
 */
package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.PlayerCard
import app.usecase.ArePlayersFollowed
import app.usecase.GetCurrentUser
import app.usecase.GetUserIds
import app.usecase.PlayerSearchUseCase
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.model.PlayerModel
import com.renrovo.europeantour.ui.model.SimpleItemModel
import io.reactivex.Observable

/**
 * My players: the user's favourite players (or the tour's best players while there are none), a
 * player picked from the search, and following or unfollowing them.
 */
open class PlayerSearchViewModel(
    private val getUser: GetCurrentUser,
    private val searchPlayers: PlayerSearchUseCase,
    private val getFavoritePlayers: GetUserIds,
    private val togglePlayerFavourite: ArePlayersFollowed
) : BaseViewModel() {

    /**
     * Holds the list together with the source that filled it: best players, favourites or a picked
     * player.
     */
    open val playersState = Resource<PlayersModel>()
    open val searchResults = Resource<List<SimpleItemModel>>()

    // The player picked from the search results; blank shows the favourites or the best players
    private var selectedPlayerId = ""

    init {
        loadPlayers()
    }

    private fun loadPlayers() {
        // Copied before the lazy chain, so the load uses the id that was picked when it started.
        val playerId = selectedPlayerId
        subscribeLazy {
            getUser.executeFirst(GetCurrentUser.Params(false))
                .switchMap { user ->
                    getFavoritePlayers.executeFirst().switchMap { favourites ->
                        val (type, params) = when {
                            // A picked player wins over favourites, and favourites win over the
                            // best players. With no pick and favourites "a" and "b", the list is
                            // FAVORITE and fetches just those two ids.
                            playerId.isNotBlank() -> PlayersModel.PlayersType.SEARCH to
                                    PlayerSearchUseCase.Params(user.tourSelected, null, listOf(playerId), null)
                            favourites.isNotEmpty() -> PlayersModel.PlayersType.FAVORITE to
                                    PlayerSearchUseCase.Params(user.tourSelected, null, favourites, null)
                            else -> PlayersModel.PlayersType.BEST to
                                    PlayerSearchUseCase.Params(user.tourSelected, null, null, true)
                        }
                        // Cards are marked against the favourite ids read in this same load.
                        searchPlayers.executeFirst(params).map { cards -> PlayersModel(type, cards.toModels(favourites)) }
                    }
                }
                .bindResource(playersState)
        }
    }

    private fun List<PlayerCard>.toModels(favourites: List<String>) =
        map { PlayerModel(id = it.id, card = it, isFavourite = favourites.contains(it.id)) }

    open fun updateSearchQuery(query: String) {
        // A query of only spaces counts as blank, so the results are cleared without calling the
        // use case.
        if (query.isBlank()) {
            searchResults.postData(emptyList())
            return
        }
        subscribeLazy {
            getUser.executeFirst(GetCurrentUser.Params(false))
                .switchMap { user -> searchPlayers.executeFirst(PlayerSearchUseCase.Params(user.tourSelected, query, null, null)) }
                .map { cards -> cards.map { SimpleItemModel(it.id, "${it.firstname} ${it.lastname}") } }
                .bindResource(searchResults)
        }
    }

    /**
     * Passing a blank id goes back to the favourites or the best players.
     */
    open fun selectPlayer(playerId: String) {
        selectedPlayerId = playerId
        loadPlayers()
    }

    open fun toggleFavourite(playerId: String) {
        // The list is loaded again so the cards show the new favourites.
        subscribeLazy {
            // The list reloads on each result of the toggle, so the favourite marks follow it.
            togglePlayerFavourite.executeFirst(ArePlayersFollowed.Params(playerId)).doOnNext { loadPlayers() }
        }
    }

    data class PlayersModel(val playersType: PlayersType, val players: List<PlayerModel>) {
        enum class PlayersType { BEST, FAVORITE, SEARCH }
    }
}

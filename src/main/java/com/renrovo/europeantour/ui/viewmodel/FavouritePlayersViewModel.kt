/*
 * Loads the current user, then the best players for the user's selected tour, then the favourite
 * ids. It exposes the combined list through players, with each player flagged as favourite or not.
 * Loading starts as soon as the view model is built. Toggling a favourite runs separately, and its
 * result is bound to favourites.
 */
package com.renrovo.europeantour.ui.viewmodel

import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.model.PlayerModel
import app.golf.model.PlayerCard
import app.golf.model.User
import app.usecase.ArePlayersFollowed
import app.usecase.BestPlayersUseCase
import app.usecase.GetCurrentUser
import app.usecase.GetUserIds

class FavouritePlayersViewModel(
    private val getUser: GetCurrentUser,
    private val getBestPlayersUseCase: BestPlayersUseCase,
    private val getFavoritePlayers: GetUserIds,
    private val togglePlayerFavourite: ArePlayersFollowed
) : BaseViewModel() {
    val players = Resource<List<PlayerModel>>()
    val favourites = Resource<Boolean>()

    init {
        loadPlayers()
    }

    private fun loadPlayers() = subscribeLazy {
        // switchMap chains each step onto the previous result. The final list is bound to players.
        getUser.execute().switchMap(::loadBestPlayersForUser).bindResource(players)
    }

    private fun loadBestPlayersForUser(user: User) = getBestPlayersUseCase
        .execute(BestPlayersUseCase.Params(user.tourSelected))
        .switchMap(::loadFavoritePlayersFor)

    private fun loadFavoritePlayersFor(players: List<PlayerCard>) = getFavoritePlayers
        .execute().map { combinePlayers(players, it) }


    private fun combinePlayers(players: List<PlayerCard>, favorites: List<String>) =
        players.map { PlayerModel(id = it.id, card = it, isFavourite = favorites.contains(it.id)) }

    /**
     * Toggles the favourite state of the given player.
     */
    fun toggleFavourite(playerId: String) {
        subscribeLazy {
            // Only the favourites resource receives this result. The players list is not reloaded
            // here.
            togglePlayerFavourite.execute(ArePlayersFollowed.Params(playerId)).bindResource(favourites)
        }
    }
}

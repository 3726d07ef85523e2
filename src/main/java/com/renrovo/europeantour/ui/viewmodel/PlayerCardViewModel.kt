package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.PlayerCard
import app.golf.model.User
import app.usecase.GetCurrentUser
import app.usecase.GetPlayers
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import io.reactivex.rxkotlin.Observables

/**
 * The player card and the user behind the player profile's toolbar and tabs; emitted again only
 * when the tour or the card changes (the activity rebuilds its pager on each emission).
 */
class PlayerCardViewModel(
    private val getUser: GetCurrentUser,
    private val getPlayers: GetPlayers
) : BaseViewModel() {

    data class Model(val user: User, val player: PlayerCard)

    val cardState = Resource<Model>()

    fun loadPlayerCard(playerId: String) {
        subscribeLazy {
            Observables.combineLatest(getUser.execute(), getPlayers.getPlayers(playerId)) { user, players ->
                Model(user, players.firstOrNull() ?: PlayerCard())
            }.distinctUntilChanged { model -> model.user.tourSelected to model.player }.bindResource(cardState)
        }
    }
}

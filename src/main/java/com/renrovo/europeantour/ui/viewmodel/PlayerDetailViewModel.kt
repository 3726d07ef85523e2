/*
 * Loads the stats tab of a player profile into state and reports favourite toggles into
 * favouriteState. loadPlayer combines the slugs of the user's tour, the event's static data, the
 * player's card and the season stats on that tour. Each user emission restarts the combine, and
 * combineLatest waits for all four sources before the first model.
 */
package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import app.golf.model.PlayerCard
import app.golf.model.PlayerStaticData
import app.golf.model.User
import app.usecase.ArePlayersFollowed
import app.usecase.EventSlugsUseCase
import app.usecase.EventStaticUseCase
import app.usecase.GetCurrentUser
import app.usecase.GetPlayerStats
import app.usecase.GetPlayers
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.model.PlayerModel
import io.reactivex.rxkotlin.Observables

/**
 * The player profile's stats tab: the player's season stats on the user's tour.
 */
class PlayerDetailViewModel(
    private val getUser: GetCurrentUser,
    private val getEventSlugs: EventSlugsUseCase,
    private val getEventStaticData: EventStaticUseCase,
    private val getPlayers: GetPlayers,
    private val getPlayerStats: GetPlayerStats,
    private val togglePlayerFavourite: ArePlayersFollowed
) : BaseViewModel() {

    data class Model(
        val user: User,
        val eventSlugs: List<EventSlugEntity>,
        val staticData: EventStaticData,
        val player: PlayerModel
    )

    val state = Resource<Model>()
    val favouriteState = Resource<Boolean>()

    fun loadPlayer(playerId: String, eventId: String) {
        subscribeLazy {
            getUser.execute().switchMap { user ->
                Observables.combineLatest(
                    getEventSlugs.execute(user.tourSelected),
                    getEventStaticData.execute(EventStaticUseCase.Params(eventId)).map { it!! },
                    getPlayers.getPlayers(playerId),
                    getPlayerStats.execute(GetPlayerStats.Params(playerId, user.tourSelected))
                ) { eventSlugs, staticData, cards, stats ->
                    val card = cards.firstOrNull() ?: PlayerCard()
                    // A player absent from the event's static data is built from the card's names.
                    // The card is empty when no card came back.
                    val player = staticData.findPlayer(playerId) ?: PlayerStaticData(playerId, card.firstname, card.lastname)
                    Model(user, eventSlugs, staticData, PlayerModel.fromStats(player, stats, user, card))
                }
            }.bindResource(state)
        }
    }

    /**
     * Each call starts its own toggle, and its result reaches only favouriteState.
     */
    fun toggleFavourite(playerId: String) {
        subscribeLazy {
            togglePlayerFavourite.execute(ArePlayersFollowed.Params(playerId)).bindResource(favouriteState)
        }
    }
}

/*
 * Builds a player profile by chaining the current user, the user's followed ids, the player card
 * and a season performance tracker into one Model bound to profileState, and binds the follow
 * toggle's result to favouriteState. refreshRelay feeds the chain, so every value pushed by
 * refresh rebuilds the whole profile, and refresh only has an effect once loadPlayer has
 * subscribed.
 */
package com.renrovo.europeantour.ui.event.rankings

import app.golf.model.PerformanceTrackerEntity
import app.golf.model.PlayerCard
import app.golf.model.User
import app.usecase.ArePlayersFollowed
import app.usecase.GetCurrentUser
import app.usecase.GetPlayers
import app.usecase.PerformanceTrackerUseCase
import app.usecase.GetUserIds
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.jakewharton.rxrelay2.BehaviorRelay

class PlayerProfileViewModel(private val getUser: GetCurrentUser,
                             private val getRankingsPerformanceTracker: PerformanceTrackerUseCase,
                             private val getPlayer: GetPlayers,
                             private val getFavoritePlayers: GetUserIds,
                             private val togglePlayerFavourite: ArePlayersFollowed) : BaseViewModel() {

    data class Model(val user: User, val player: PlayerCard, val performanceTracker: PerformanceTrackerEntity)

    val profileState = Resource<Model>()
    val favouriteState = Resource<Boolean>()

    /**
     * Seeded with true, the relay replays that value to a new subscriber, so loadPlayer fetches
     * once without a refresh call; the Boolean itself is ignored.
     */
    private val refreshRelay = BehaviorRelay.createDefault(true)

    fun loadPlayer(season: String, playerId: String) {
        subscribeLazy {
            // switchMap at each level drops the previous inner stream, so a new refresh or a new
            // user emission discards results still in flight.
            val updateFlow = refreshRelay.switchMap {
                getUser.execute()
                        .switchMap { user ->
                            getFavoritePlayers.execute()
                                    .switchMap { list ->
                                        getPlayer.getPlayers(playerId).map { list -> list.firstOrNull() ?: PlayerCard() }
                                                .switchMap { player ->
                                                    getRankingsPerformanceTracker.execute(PerformanceTrackerUseCase.Params(user.tourSelected, season, playerId)).map { perform ->

                                                        player.highlighted = list.any{it == player.id}

                                                        // Mutates each event in place: it takes the
                                                        // tracker's tourId and the colour of the first key
                                                        // with the same keyId, or an empty string when none
                                                        // matches; with one key A and an event keyed B,
                                                        // keyColour becomes empty.
                                                        perform.events.forEach { rankingEntity ->
                                                            rankingEntity.tourId = perform.tourId
                                                            val key = perform.keys.firstOrNull { l -> l.keyId == rankingEntity.keyId }

                                                            rankingEntity.keyColour = key?.colour ?: ""
                                                        }

                                                        // The player is highlighted when its id is in the
                                                        // followed ids of the enclosing getFavoritePlayers
                                                        // emission; the inner map parameter named list does
                                                        // not reach this far.
                                                        Model(user, player, perform)
                                                    }
                                                }
                                    }
                        }
            }

            updateFlow.bindResource(profileState)
        }
    }

    fun refresh() { refreshRelay.accept(true) }

    fun toggleFavourite(playerId: String) {
        subscribeLazy {
            togglePlayerFavourite.execute(ArePlayersFollowed.Params(playerId)).bindResource(favouriteState)
        }
    }
}

/*
 * Feeds the wins and results tab from one chain that starts with the current user and the player's
 * info. The player's seasons on the user's tour bound the year choice. combineLatest joins the
 * event slugs, event static data, player card, wins and results into one PlayerModel, so nothing
 * is published until each has produced a value. Picking a year re-runs only the results request,
 * because yearSelected is read inside the chain; the other sources stay as they are.
 */
package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import app.golf.model.PlayerCard
import app.model.player.PlayerInfo
import app.usecase.ArePlayersFollowed
import app.usecase.EventSlugsUseCase
import app.usecase.EventStaticUseCase
import app.usecase.GetCurrentUser
import app.usecase.GetPlayerResults
import app.usecase.GetPlayerWins
import app.usecase.GetPlayers
import app.usecase.PlayerInfoUseCase
import com.jakewharton.rxrelay2.BehaviorRelay
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import golf.player.results.PlayerResults
import golf.player.wins.PlayerWinsEntity
import io.reactivex.rxkotlin.Observables

/**
 * The player profile's wins and results tab: every win, and the results of one season on the
 * user's tour (the latest season played until another is picked).
 */
class PlayerViewModel2(
    private val getUser: GetCurrentUser,
    private val getEventSlugs: EventSlugsUseCase,
    private val getEventStaticData: EventStaticUseCase,
    private val getPlayers: GetPlayers,
    private val getPlayerInfo: PlayerInfoUseCase,
    private val getPlayerWins: GetPlayerWins,
    private val getPlayerResults: GetPlayerResults,
    private val togglePlayerFavourite: ArePlayersFollowed
) : BaseViewModel() {

    data class PlayerModel(
        val player: PlayerCard,
        val eventSlugs: List<EventSlugEntity>,
        val staticData: EventStaticData,
        val tourId: Int,
        val wins: PlayerWinsEntity,
        val results: PlayerResults,
        val yearSelected: String,
        val seasonsPlayed: List<String>
    )

    val modelState = Resource<PlayerModel>()
    /**
     * Gets the outcome of toggleFavourite; the model is not reloaded for it.
     */
    val favouriteState = Resource<Boolean>()

    /**
     * Blank until a year is picked.
     */
    private val yearSelected = BehaviorRelay.createDefault("")

    /**
     * The relay is not reset here, so a year picked earlier still applies to a later load.
     */
    fun loadPlayer(playerId: String, eventId: String) {
        subscribeLazy {
            // A failing player-info request becomes an empty PlayerInfo, which leaves
            // seasonsPlayed empty instead of failing the tab.
            getUser.execute().switchMap { user ->
                getPlayerInfo.execute(PlayerInfoUseCase.Params(playerId)).onErrorReturnItem(PlayerInfo()).switchMap { info ->
                    val seasonsPlayed = info.tours.firstOrNull { it.tourId == user.tourSelected }?.seasonsPlayed.orEmpty()
                    // A blank year picks the largest season by string order, so seasons "7", "9"
                    // and "8" give "9". With no seasons, the results request is sent with a blank
                    // year.
                    Observables.combineLatest(
                        getEventSlugs.execute(user.tourSelected),
                        getEventStaticData.execute(EventStaticUseCase.Params(eventId)).map { it!! },
                        getPlayers.getPlayers(playerId),
                        getPlayerWins.execute(GetPlayerWins.Params(playerId)),
                        yearSelected.map { it.ifBlank { seasonsPlayed.maxOrNull().orEmpty() } }.switchMap { year ->
                            getPlayerResults.execute(GetPlayerResults.Params(playerId, user.tourSelected, year)).map { year to it }
                        }
                    ) { eventSlugs, staticData, cards, wins, (year, results) ->
                        PlayerModel(cards.firstOrNull() ?: PlayerCard(), eventSlugs, staticData, user.tourSelected, wins, results, year, seasonsPlayed)
                    }
                }
            }.bindResource(modelState)
        }
    }

    /**
     * Each call re-runs only the results request of the running load, which then re-emits the
     * model with the new year.
     */
    fun setYearSelected(year: String) = yearSelected.accept(year)

    fun toggleFavourite(playerId: String) {
        subscribeLazy {
            togglePlayerFavourite.execute(ArePlayersFollowed.Params(playerId)).bindResource(favouriteState)
        }
    }
}

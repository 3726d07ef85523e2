/*
 * Loads one tee-time group for the user's selected event and tour. It finds the group by id among
 * the matches of every course for the round, then fetches the cards of its players. combineLatest
 * joins that with the event's static data, slugs, override state and favourite ids into one
 * MatchModel, so a later emission from any of them rebuilds the whole model. Follow toggles are
 * published separately and do not reload the group.
 */
package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import app.golf.model.OverrideStateEntity
import app.golf.model.PlayerCard
import app.golf.model.PlayerStaticData
import app.golf.model.User
import app.usecase.ArePlayersFollowed
import app.usecase.EventSlugsUseCase
import app.usecase.EventStaticUseCase
import app.usecase.GetCurrentUser
import app.usecase.GetPlayers
import app.usecase.GetUserIds
import app.usecase.LeaderboardTeeTimes
import app.usecase.OverrideStateUseCase
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.model.PlayerModel
import io.reactivex.rxkotlin.Observables

/**
 * The players of one tee-time group of a round of the selected event.
 */
open class PlayersViewModel(
    private val getUser: GetCurrentUser,
    private val getEventStaticData: EventStaticUseCase,
    private val getEventSlugs: EventSlugsUseCase,
    private val getOverrideState: OverrideStateUseCase,
    private val getTeeTimes: LeaderboardTeeTimes,
    private val getPlayers: GetPlayers,
    private val getFavoritePlayers: GetUserIds,
    private val togglePlayerFavourite: ArePlayersFollowed
) : BaseViewModel() {

    /**
     * Holds the header text, already formatted, and the group's players in tee order.
     */
    data class Match(val title: String, val subtitle: String, val roundInfo: String, val players: List<PlayerModel>)

    data class MatchModel(
        val user: User,
        val staticData: EventStaticData,
        val eventSlugs: List<EventSlugEntity>,
        val overrideState: OverrideStateEntity,
        val match: Match
    )

    open val modelState = Resource<MatchModel>()
    open val favouriteState = Resource<Boolean>()

    fun loadMatch(matchId: Int, roundNo: Int) = subscribeLazy {
        getUser.execute(GetCurrentUser.Params(false))
            .switchMap { user ->
                val group = getTeeTimes.execute(LeaderboardTeeTimes.Params(user.eventSelected, roundNo.toString()))
                    .map { teeTimes -> teeTimes.courses.flatMap { it.matches }.first { it.id == matchId } }
                // The group is the first match with matchId across all courses; if none has that
                // id, first throws and the load fails. Players keep the group's order. A player
                // with no card or no static data gets an empty PlayerCard or PlayerStaticData and
                // stays in the list.
                Observables.combineLatest(
                    getEventStaticData.execute(EventStaticUseCase.Params(user.eventSelected)).map { it!! },
                    getEventSlugs.execute(user.tourSelected),
                    getOverrideState.getOverrideState(user.tourSelected, user.eventSelected),
                    group.switchMap { match -> getPlayers.execute(GetPlayers.Params(match.players.map { it.id })).map { match to it } },
                    getFavoritePlayers.execute()
                ) { staticData, slugs, overrideState, (match, cards), favourites ->
                    val players = match.players.map { player ->
                        PlayerModel(id = player.id, card = cards.firstOrNull { it.id == player.id } ?: PlayerCard(),
                            staticData = staticData.findPlayer(player.id) ?: PlayerStaticData(), playerEntity = player)
                            .apply { applyUser(user); isFavourite = id in favourites }
                    }
                    // With match id 7 and round 2, the titles read "Group 7" and "Round 2"; the
                    // subtitle joins the tee and the tee time with " - ".
                    MatchModel(user, staticData, slugs, overrideState,
                        Match("Group ${match.id}", "Tee ${match.tee} - ${match.teeTime}", "Round $roundNo", players))
                }
            }
            .bindResource(modelState)
    }

    /**
     * The result goes to favouriteState: false when the user may not follow players.
     */
    fun toggleFavourite(playerId: String) = subscribeLazy {
        togglePlayerFavourite.execute(ArePlayersFollowed.Params(playerId)).bindResource(favouriteState)
    }
}

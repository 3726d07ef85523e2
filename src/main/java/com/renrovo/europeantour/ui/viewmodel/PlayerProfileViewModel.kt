/*
 * Loads the overview tab of a player profile into profileState and reports favourite toggles into
 * favouriteState. loadPlayerProfile waits for the user, then combines seven sources on that user's
 * tour. The model is rebuilt on any later emission of one of them, including a change to the
 * favourites list.
 */
package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import app.golf.model.PlayerCard
import app.golf.model.PlayerStaticData
import app.golf.model.User
import app.model.career.PlayerCareerRecordsEntity
import app.model.player.PlayerInfo
import app.usecase.ArePlayersFollowed
import app.usecase.EventSlugsUseCase
import app.usecase.EventStaticUseCase
import app.usecase.GetCurrentUser
import app.usecase.GetPlayers
import app.usecase.GetUserIds
import app.usecase.PlayerCareerUseCase
import app.usecase.PlayerInfoUseCase
import app.usecase.PlayerLastPerformances
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.model.PlayerModel
import golf.player.results.PlayerResults
import io.reactivex.rxkotlin.Observables

/**
 * The player profile's overview tab: bio, the last five results and the career record of the
 * user's tour.
 */
class PlayerProfileViewModel(
    private val getUser: GetCurrentUser,
    private val getEventSlugs: EventSlugsUseCase,
    private val getEventStaticData: EventStaticUseCase,
    private val getPlayers: GetPlayers,
    private val getPlayerInfo: PlayerInfoUseCase,
    private val getLastPerformances: PlayerLastPerformances,
    private val getCareerRecords: PlayerCareerUseCase,
    private val getFavoritePlayers: GetUserIds,
    private val togglePlayerFavourite: ArePlayersFollowed
) : BaseViewModel() {

    data class PlayerProfileModel(
        val user: User,
        val eventSlugs: List<EventSlugEntity>,
        val staticData: EventStaticData,
        val playerModel: PlayerModel,
        val lastPerformances: PlayerResults,
        val careerRecordsModel: PlayerCareerRecordsEntity
    )

    val profileState = Resource<PlayerProfileModel>()
    val favouriteState = Resource<Boolean>()

    fun loadPlayerProfile(playerId: String, eventId: String) {
        subscribeLazy {
            // combineLatest needs a first value from all seven sources. A failing bio falls back
            // to an empty PlayerInfo, so the profile still loads. The last performances are
            // limited to five.
            getUser.execute().switchMap { user ->
                Observables.combineLatest(
                    getEventSlugs.execute(user.tourSelected),
                    getEventStaticData.execute(EventStaticUseCase.Params(eventId)).map { it!! },
                    getPlayers.getPlayers(playerId),
                    getPlayerInfo.execute(PlayerInfoUseCase.Params(playerId)).onErrorReturnItem(PlayerInfo()),
                    getLastPerformances.execute(PlayerLastPerformances.Params(playerId, 5)),
                    getCareerRecords.execute(PlayerCareerUseCase.Params(playerId, user.tourSelected)),
                    getFavoritePlayers.execute()
                ) { eventSlugs, staticData, cards, info, lastPerformances, careerRecords, favourites ->
                    val card = (cards.firstOrNull() ?: PlayerCard()).apply { highlighted = id in favourites }
                    // The card is empty when none came back, and it is highlighted when the player
                    // is followed. A player absent from the event's static data gets the card's
                    // names.
                    val player = staticData.findPlayer(playerId) ?: PlayerStaticData(playerId, card.firstname, card.lastname)
                    // fromInfo merges the static data, bio, user and card into one PlayerModel.
                    // The last performances and career record pass through unchanged.
                    PlayerProfileModel(user, eventSlugs, staticData, PlayerModel.fromInfo(player, info, user, card), lastPerformances, careerRecords)
                }
            }.bindResource(profileState)
        }
    }

    /**
     * The result goes to favouriteState; the header follows the favourites list, which the toggle
     * changes.
     */
    fun toggleFavourite(playerId: String) {
        subscribeLazy {
            togglePlayerFavourite.execute(ArePlayersFollowed.Params(playerId)).bindResource(favouriteState)
        }
    }
}

package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import app.golf.model.PlayerCard
import app.model.career.PlayerCareerRecordsEntity
import app.usecase.ArePlayersFollowed
import app.usecase.EventSlugsUseCase
import app.usecase.EventStaticUseCase
import app.usecase.GetCurrentUser
import app.usecase.GetPlayers
import app.usecase.PlayerCareerUseCase
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

/**
 * The player profile's career records tab, for the user's tour or the tour picked for it.
 */
class PlayerViewModel(
    private val getUser: GetCurrentUser,
    private val getEventSlugs: EventSlugsUseCase,
    private val getEventStaticData: EventStaticUseCase,
    private val getPlayers: GetPlayers,
    private val getCareerRecords: PlayerCareerUseCase,
    private val togglePlayerFavourite: ArePlayersFollowed
) : BaseViewModel() {

    /**
     * tourId and tourSelected are both the tour whose records are shown; tourPlayed lists the
     * tours the picker offers.
     */
    data class PlayerModel(
        val player: PlayerCard,
        val eventSlugs: List<EventSlugEntity>,
        val staticData: EventStaticData,
        val tourId: Int,
        val tourSelected: Int,
        val tourPlayed: List<Int>,
        val careerRecords: PlayerCareerRecordsEntity
    )

    val modelState = Resource<PlayerModel>()

    /**
     * Only the latest load stays subscribed, so a tour picked later is not overwritten by the
     * first load.
     */
    private var loading: Disposable? = null

    fun loadData(playerId: String, eventId: String, tourId: Int? = null) {
        loading?.dispose()
        loading = getUser.execute().switchMap { user ->
            val tour = tourId ?: user.tourSelected
            Observables.combineLatest(
                getEventSlugs.execute(user.tourSelected),
                getEventStaticData.execute(EventStaticUseCase.Params(eventId)).map { it!! },
                getPlayers.getPlayers(playerId),
                getCareerRecords.execute(PlayerCareerUseCase.Params(playerId, tour))
            ) { eventSlugs, staticData, cards, careerRecords ->
                val card = cards.firstOrNull() ?: PlayerCard()
                PlayerModel(card, eventSlugs, staticData, tour, tour, card.tourStats.map { it.tourId }, careerRecords)
            }
        }.bindResource(modelState).subscribe({}, {}).also { disposables.add(it) }
    }

    fun toggleFavourite(playerId: String) {
        subscribeTo(togglePlayerFavourite.execute(ArePlayersFollowed.Params(playerId)))
    }
}

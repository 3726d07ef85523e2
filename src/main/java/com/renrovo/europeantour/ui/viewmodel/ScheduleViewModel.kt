/*
 * Builds the schedule for the user's selected tour and the season held in yearSelected, and saves
 * the event the user picks. The load starts on construction. yearSelected is read inside the chain
 * after the user, so picking a season re-runs the schedule request and everything joined to it.
 * Each schedule is joined by combineLatest with the selected event's static data, the tour's event
 * slugs and the upcoming-schedule advert. The model therefore appears only once all three have
 * produced a value.
 */
package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.AdvertisingEntity
import app.golf.model.EventScheduledEvents
import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import app.golf.model.User
import app.usecase.EventSlugsUseCase
import app.usecase.EventStaticUseCase
import app.usecase.GetCurrentUser
import app.usecase.GetEventAdvertising
import app.usecase.TourScheduleUseCase
import app.usecase.UpdateUser
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.base.ValueResource
import com.renrovo.europeantour.ui.utils.isEventCompleted
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.functions.Function3

class ScheduleViewModel(
        private val getUser: GetCurrentUser,
        private val getTourSchedule: TourScheduleUseCase,
        private val getEventStaticData: EventStaticUseCase,
        private val getEventSlugList: EventSlugsUseCase,
        private val getAdvertising: GetEventAdvertising,
        private val saveUser: UpdateUser
) : BaseViewModel() {

    val scheduleRelay = Resource<ScheduleModel>()
    /**
     * Receives the result of selectEventBySlug; saveEventId does not report here.
     */
    val saveUserRelay = ValueResource<Boolean>()
    /**
     * Blank until a season is picked; a blank year loads the tour's current season.
     */
    private val yearSelected = BehaviorRelay.createDefault("")

    init {
        loadSchedule()
    }

    /**
     * reload starts the load again, for when the last one ended in error.
     */
    fun setYearSelected(year: String, reload: Boolean) {
        // The running load picks this up at once, because the chain reads yearSelected through
        // switchMap.
        yearSelected.accept(year)
        if (reload) {
            loadSchedule()
        }
    }

    /**
     * Saves the tour and event as the user's selection; the outcome is not published to any
     * Resource.
     */
    fun saveEventId(tourId: Int, eventId: String) =
            subscribeTo(saveUser.execute(UpdateUser.Params(tourId = tourId, eventId = eventId)))

    /**
     * Makes the tour's event with this slug the selected event; saveUserRelay tells when it is
     * saved.
     */
    fun selectEventBySlug(tourId: Int, slug: String) = subscribeLazy {
        // Only the first slug list is used. An unknown slug makes first throw, so the save is
        // never made and the stream fails.
        getEventSlugList.executeFirst(EventSlugsUseCase.Params(tourId, null))
                .map { slugs -> slugs.first { it.slug == slug }.id }
                .switchMap { eventId -> saveUser.execute(UpdateUser.Params(tourId = tourId, eventId = eventId)) }
                .bindResource(saveUserRelay)
    }

    private fun loadSchedule() = subscribeLazy {
        getUser.execute(GetCurrentUser.Params(false)).switchMap { user ->
            yearSelected.switchMap { year ->
                getTourSchedule.execute(TourScheduleUseCase.Params(user.tourSelected, year)).switchMap { schedule ->
                    val events = schedule.months.flatMap { it.events }
                    // The events are taken from every month in month order. For example, months
                    // with 2, 3 and 1 events give totalEvents 6, split into upcoming and completed
                    // by isNotOfficialised and isOfficialised. A blank year is shown as the
                    // schedule's own year. Null static data for the selected event fails the
                    // stream at the !! below.
                    Observable.combineLatest(
                            getEventStaticData.execute(EventStaticUseCase.Params(user.eventSelected)),
                            getEventSlugList.execute(user.tourSelected),
                            getAdvertising.execute(GetEventAdvertising.Params(user.tourSelected, user.eventSelected,
                                    AdvertisingEntity.AdPlacement.SCHEDULE_UPCOMING)),
                            Function3<EventStaticData?, List<EventSlugEntity>, AdvertisingEntity, ScheduleModel> { staticData, slugs, advertising ->
                                ScheduleModel(
                                        user = user,
                                        tourId = user.tourSelected,
                                        yearSelected = if (year.isBlank()) schedule.year.toString() else year,
                                        upcoming = events.filter { it.isNotOfficialised() },
                                        completed = events.filter { it.isOfficialised() },
                                        // Events already started, the one of this week included
                                        eventsPlayed = events.count { it.startDate.isEventCompleted() },
                                        totalEvents = events.size,
                                        advertising = advertising,
                                        staticData = staticData!!,
                                        eventSlugs = slugs)
                            })
                }
            }
        }.bindResource(scheduleRelay)
    }

    data class ScheduleModel(
            val user: User,
            val tourId: Int,
            val yearSelected: String,
            val upcoming: List<EventScheduledEvents>,
            val completed: List<EventScheduledEvents>,
            val eventsPlayed: Int,
            val totalEvents: Int,
            val advertising: AdvertisingEntity,
            val staticData: EventStaticData,
            val eventSlugs: List<EventSlugEntity>
    )
}

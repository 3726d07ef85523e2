/*
 * Builds the navigation menu state and publishes it through relays that the UI observes. Creating
 * the view model starts loadMenu, which takes the current user and puts the user's selected tour
 * first in the tour list. It then loads live data for each tour in that order and combines it with
 * the services, the environment and a version label into a single MenuModel. The other loaders
 * publish the environment list, or the current user paired with an external URL, and the save
 * methods store the chosen tour and event on the user behind a loader.
 */
package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.Environment
import app.golf.model.EventLive
import app.golf.model.Marker
import app.golf.model.ProductCategory
import app.golf.model.TourLive
import app.golf.model.User
import app.usecase.GetCurrentUser
import app.usecase.GetEnvironment
import app.usecase.GetEnvironments
import app.usecase.GetExternalUrl
import app.usecase.GetTourLive
import app.usecase.ServiceList
import app.usecase.UpdateUser
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.model.VersionLabelProvider
import com.renrovo.europeantour.ui.utils.TourUtils
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.functions.Function4

open class NavigationMenuViewModel(private val getUser: GetCurrentUser,
                                   private val getTourLive: GetTourLive,
                                   private val getService: ServiceList,
                                   private val getExternalUrl: GetExternalUrl,
                                   private val getEnvironment: GetEnvironment,
                                   private val getEnvironmentList: GetEnvironments,
                                   private val saveUser: UpdateUser) : BaseViewModel() {

    /**
     * A BehaviorRelay replays the latest menu to late subscribers, while the two PublishRelays
     * deliver only to observers already subscribed.
     */
    private val menuSubject = BehaviorRelay.create<MenuModel>()
    private val browseUrlSubject = PublishRelay.create<BrowseUrlModel>()
    private val environmentListSubject = PublishRelay.create<List<Environment>>()

    open fun menu(): BehaviorRelay<MenuModel> = menuSubject
    open fun browseUrl(): PublishRelay<BrowseUrlModel> = browseUrlSubject
    open fun environmentList(): PublishRelay<List<Environment>> = environmentListSubject

    init {
        loadMenu()
    }

    fun loadMenu() {
        // switchMap drops any menu build still in progress when the user stream emits again, so
        // the menu always reflects the latest user.
        val obs = getUser.execute(GetCurrentUser.Params(false)).switchMap { user ->
            val tourList = TourUtils.getTourTypes().toMutableList()
            // The tour selected by the user goes first
            val tourSelected = tourList.first { it.id == user.tourSelected }
            // user.tourSelected must match a tour type id, because first throws when nothing
            // matches. For example, [A, B, C] with B selected becomes [B, A, C].
            tourList.remove(tourSelected)
            tourList.add(0, tourSelected)
            Observable.zip(
                    Observable.fromIterable(tourList).concatMap {
                        // concatMap keeps the tour order, and firstOrError takes one snapshot per
                        // tour so toList can complete.
                        getTourLive.execute(GetTourLive.Params(it.id))
                                .firstOrError()
                                .toObservable()
                    }.toList().toObservable(),
                    getService.execute(Unit),
                    getEnvironment.execute(Unit),
                    Observable.just(VersionLabelProvider()),
                    Function4 { tourLiveList: List<TourLive>, serviceList: List<ProductCategory>, env: Environment, appVersion: VersionLabelProvider ->
                        val menuItems = ArrayList<Marker>()
                        // Menu order is tours, then services, then environment, then the version
                        // label.
                        menuItems.addAll(tourLiveList)
                        menuItems.addAll(serviceList)
                        menuItems.add(env)
                        menuItems.add(appVersion)
                        return@Function4 MenuModel(user, menuItems)
                    })
        }
        subscribeTo(obs, menu())
    }
    fun loadEnvironments() {
        subscribeTo(getEnvironmentList.executeSingle(Unit), environmentList())
    }

    fun loadExternalUrl(externalUrlName: Environment.ExternalUrlType) {
        val obs = getUser.executeSingle(GetCurrentUser.Params(false)).switchMap { user ->
            getExternalUrl.executeSingle(GetExternalUrl.Params(externalUrlName))
                    .map { it -> BrowseUrlModel(user, it) }
        }
        subscribeTo(obs, browseUrl())
    }

    open fun saveTourEvent(tourLive: TourLive, event: EventLive) {
        executeWithLoader(saveUser.executeSingle(UpdateUser.Params(tourId = tourLive.id, eventId = event.id)))
    }

    open fun saveTour(tourLive: TourLive) {
        // A tour with no events is not saved; otherwise its first event becomes the selection.
        if (tourLive.eventData.isNotEmpty()) {
            executeWithLoader(saveUser.executeSingle(UpdateUser.Params(tourId = tourLive.id, eventId = (tourLive.eventData[0] as EventLive).id)))
        }
    }

    data class MenuModel(val user: User, val menuItems: List<Marker>) {
        override fun toString(): String = "Model(user=$user, menuItems=$menuItems)"
    }
    data class BrowseUrlModel(val user: User, val browseUrl: String)
}

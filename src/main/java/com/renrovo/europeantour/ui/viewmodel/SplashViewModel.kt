/*
 * Drives the splash screen. setEnvironment saves an environment name and reports to
 * splashReadyResource. loadEnvironment reads the environment and minimum app version and publishes
 * them after a fixed pause. loadSplash takes the first user, applies any deep link's tour and
 * event as that user's selection, and waits out the environment's minimum splash time. It then
 * emits a SplashModel saying whether the user is registered or has watched the tour.
 */
package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.Environment
import app.usecase.GetCurrentUser
import app.usecase.GetEnvironment
import app.usecase.GetEnvironments
import app.usecase.GetEnvironment2
import app.usecase.GetTourLive
import app.usecase.SaveEnvironment
import app.usecase.UpdateUser
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.base.ValueResource
import com.renrovo.europeantour.ui.model.DeepLinkModel
import com.renrovo.europeantour.ui.utils.tourIdFromSlug
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

open class SplashViewModel(
    private val getUser: GetCurrentUser,
    getEnvironmentList: GetEnvironments,
    private val setEnvironment: SaveEnvironment,
    private val getTourLive: GetTourLive,
    private val saveUser: UpdateUser,
    private val getMinAppVersion: GetEnvironment2,
    private val getEnvironment: GetEnvironment
) : BaseViewModel() {
    /**
     * Fixed pause in milliseconds applied in loadEnvironment.
     */
    private val splashScreenWaitingTime = 2000L

    open val environmentResource = Resource<EnvironmentModel>()
    open val environmentListResource = ValueResource<List<Environment>>()
    open val splashReadyResource = ValueResource<Boolean>()
    open val splashResource = Resource<SplashModel>()

    fun setEnvironment(environment: String) {
        subscribeLazy {
            setEnvironment.execute(
                SaveEnvironment.Params(environment)
            ).bindResource(splashReadyResource)
        }
    }

    fun loadSplash(environment: Environment, deepLinkModel: DeepLinkModel?) {
        subscribeLazy {
            // take(1) keeps only the first user, so later user updates, including the one the deep
            // link save may cause, do not rerun the splash.
            getUser.execute(GetCurrentUser.Params(true))
                .take(1)
                .switchMap { user ->
                    // Waits for the deep link selection and the minimum splash duration
                    Observable.zip(getTourLive(deepLinkModel),
                        Observable.just(true).delay(environment.imageSplashScreenMinDuration?.toLong() ?: 0L, TimeUnit.MILLISECONDS), BiFunction<Boolean, Boolean, SplashModel> { _, _ -> SplashModel(user.isRegistered || user.tourWatched, user.isRegistered, deepLinkModel) })
                }.bindResource(splashResource)
        }
    }

    // Saves the deep link's tour and event as the user's selection
    private fun getTourLive(deepLinkModel: DeepLinkModel?): Observable<Boolean> {
        // defer builds the chain at subscription time, so the deep link is read and no use case
        // runs until the zip subscribes.
        return Observable.defer {
            if (deepLinkModel != null) {
                val tourId = deepLinkModel.tourSlug.tourIdFromSlug()
                getTourLive.execute(GetTourLive.Params(tourId))
                    .switchMap {
                        // Uses the event matching the deep link's eventId or the tour's first
                        // event; if findEventOrFirst yields null, an empty event id is saved.
                        saveUser.execute(UpdateUser.Params(tourId = tourId, eventId = it.findEventOrFirst(deepLinkModel.eventId)?.id ?: ""))
                    }
            } else {
                // Without a deep link this emits at once, so only the minimum-duration delay holds
                // back the splash.
                Observable.just(true)
            }
        }
    }

    fun loadEnvironment() {
        subscribeLazy {
            // Runs in sequence: environment, then minimum version, then the 2000 ms pause. The
            // model carries the environment and version values in effect when the pause ends.
            getEnvironment.execute(Unit)
                .switchMap { environment ->
                    getMinAppVersion.execute()
                        .switchMap { minAppVersion ->
                            Observable.just(true).delay(splashScreenWaitingTime, TimeUnit.MILLISECONDS)
                                .switchMap {
                                    Observable.just(EnvironmentModel(environment, minAppVersion))
                                }
                        }
                }.bindResource(environmentResource)
        }
    }

    data class EnvironmentModel(val environment: Environment, val minAppVersion: String) {
        /**
         * Uses the label "Model" rather than the class name in logs and debug output.
         */
        override fun toString() = "Model(environment=$environment, minAppVersion=$minAppVersion)"
    }

    /**
     * tourWatched holds isRegistered || tourWatched as computed in loadSplash, not the user's raw
     * flag.
     */
    data class SplashModel(val tourWatched: Boolean, val isLogged: Boolean, val deepLinkModel: DeepLinkModel?)
}

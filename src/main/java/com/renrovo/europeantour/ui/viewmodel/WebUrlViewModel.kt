/*
 * Resolves a web page URL for the current user's selected tour and event and bundles it with that
 * event's data. loadData chains the user, the tour slug list and optional advertising. It then
 * combines event static data, internal domain URLs, override state and the endpoint URL into one
 * WebUrlModel bound to urlState. Nothing loads until loadData is called, and calling it again is
 * the only way to reload.
 */
package com.renrovo.europeantour.ui.viewmodel

import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.utils.getEventTitle
import app.golf.model.AdvertisingEntity
import app.golf.model.Environment
import app.golf.model.EventSlugEntity
import app.golf.model.EventStaticData
import app.golf.model.OverrideStateEntity
import app.usecase.EventSlugsUseCase
import app.usecase.GetEventAdvertising
import app.usecase.GetEndpointUrl
import app.usecase.GetEnvironmentNames
import app.usecase.EventStaticUseCase
import app.usecase.GetCurrentUser
import app.usecase.OverrideStateUseCase
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

open class WebUrlViewModel(
    private val getUser: GetCurrentUser,
    private val getEventSlugList: EventSlugsUseCase,
    private val getEventStaticData: EventStaticUseCase,
    private val getEndpointUrl: GetEndpointUrl,
    private val getOverrideState: OverrideStateUseCase,
    private val getAdvertising: GetEventAdvertising,
    private val getInternalDomainUrls: GetEnvironmentNames
) : BaseViewModel() {

    private val urlState = Resource<WebUrlModel>()

    /**
     * tourId repeats usr.tourSelected, and eventSlugs is the whole slug list. adv is an empty
     * AdvertisingEntity when no placement was requested.
     */
    data class WebUrlModel(
        val tourId: Int,
        val url: String,
        val internalDomainUrls: List<String>,
        val staticData: EventStaticData,
        val eventSlugs: List<EventSlugEntity>,
        val overrideState: OverrideStateEntity,
        val adv: AdvertisingEntity
    )

    open fun getUrlState() = urlState

    /**
     * A null page skips the advertising request. The endpoint's event slug comes from
     * getEventTitle applied to the slug list for usr.eventSelected.
     */
    fun loadData(endpointName: Environment.Endpoint, page: AdvertisingEntity.AdPlacement? = null) {
        subscribeLazy {
            // Each switchMap stage cancels the stream below it when its source emits again. A new
            // user or slug list therefore re-requests the advert and all four combined sources.
            getUser.execute(GetCurrentUser.Params(false))
                .switchMap { usr ->
                    getEventSlugList.execute(tourId = usr.tourSelected)
                        .switchMap { data ->
                            Observable.defer {
                                // defer runs this branch afresh for every slug list emission, so
                                // each one issues its own advertising request when page is set.
                                if (page != null) {
                                    getAdvertising.execute(
                                        GetEventAdvertising.Params(
                                            usr.tourSelected,
                                            usr.eventSelected,
                                            page
                                        )
                                    )
                                } else {
                                    // A default entity keeps the stream's type the same in both
                                    // branches. The combineLatest below then runs identically with
                                    // or without ads, and the model still appears once static
                                    // data, domain URLs, override state and URL have each emitted.
                                    Observable.just(AdvertisingEntity())
                                }
                            }
                            .switchMap { adv ->
                                Observables.combineLatest(
                                    getEventStaticData.execute(EventStaticUseCase.Params(usr.eventSelected)).map { it!! },
                                    getInternalDomainUrls.execute(Unit),
                                    getOverrideState.getOverrideState(usr.tourSelected, usr.eventSelected),
                                    getEndpointUrl.execute(
                                        GetEndpointUrl.Params(
                                            endpointName,
                                            usr.tourSelected,
                                            eventSlug = data.getEventTitle(usr.eventSelected)
                                        )
                                    )
                                ) { staticData, internalDomainUrls, overrideState, url ->
                                    WebUrlModel(usr.tourSelected, url, internalDomainUrls, staticData, data, overrideState, adv)
                                }
                            }
                        }
                }
                .bindResource(getUrlState())
        }
    }
}

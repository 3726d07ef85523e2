/*
 * Resolves a URL string and publishes it through endpointUrlResource, which both load methods
 * share, so the latest completed load decides its value. loadEndpointUrl chains the current user,
 * that user's event slugs for a year and the endpoint lookup. loadExternalUrl asks GetExternalUrl
 * directly. Each load is started through subscribeLazy.
 */
package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.Environment
import app.usecase.EventSlugsUseCase
import app.usecase.GetCurrentUser
import app.usecase.GetEndpointUrl
import app.usecase.GetExternalUrl
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.ValueResource

open class EndpointViewModel(
    private val getExternalUrl: GetExternalUrl,
    private val getUser: GetCurrentUser,
    private val getEventSlugList: EventSlugsUseCase,
    private val getEndpointUrl: GetEndpointUrl
) : BaseViewModel() {
    /**
     * Shared output of both load methods.
     */
    open val endpointUrlResource = ValueResource<String>()

    /**
     * year must be a plain decimal string such as "2024", because toInt throws on anything else.
     */
    open fun loadEndpointUrl(endpointName: Environment.Endpoint, year: String) {
        subscribeLazy {
            getUser.execute()
                .switchMap { user ->
                    getEventSlugList.execute(user.tourSelected, year.toInt())
                        .map { eventSlugs -> eventSlugs.firstOrNull { it.id == user.eventSelected }?.slug ?: "" }
                        .switchMap { getEndpointUrl.execute(endpointName, user.tourSelected, it) }
                }.bindResource(endpointUrlResource)
        }
    }

    open fun loadExternalUrl(externalUrlName: Environment.ExternalUrlType) {
        subscribeLazy {
            getExternalUrl.execute(GetExternalUrl.Params(externalUrlName)).bindResource(endpointUrlResource)
        }
    }
}

package com.renrovo.europeantour.ui.viewmodel

import app.usecase.GetEnvironmentNames
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource

/**
 * The hosts whose links the in-app browser keeps in place; loaded once, when created.
 */
class InternalDomainUrlsViewModel(private val getInternalDomainUrls: GetEnvironmentNames) : BaseViewModel() {

    val domainUrlsState = Resource<List<String>>()

    init {
        subscribeTo(getInternalDomainUrls.execute(Unit).bindResource(domainUrlsState))
    }
}

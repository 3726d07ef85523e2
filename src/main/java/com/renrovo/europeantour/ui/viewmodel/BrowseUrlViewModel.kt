package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.Environment
import app.golf.model.User
import app.usecase.GetCurrentUser
import app.usecase.GetExternalUrl
import com.renrovo.europeantour.ui.base.BaseViewModel
import io.reactivex.Observable

/**
 * The sponsor's link for the Rolex clock banner, with the user it is shown to.
 */
class BrowseUrlViewModel(
        private val getUser: GetCurrentUser,
        private val getExternalUrl: GetExternalUrl
) : BaseViewModel() {

    val modelSubject: Observable<Model> = getUser.execute().switchMap { user ->
        getExternalUrl.execute(GetExternalUrl.Params(Environment.ExternalUrlType.ROLEX)).map { Model(user, it) }
    }

    data class Model(val user: User, val browseUrl: String)
}

/*
 * Gets the current user and keeps only the tours from the app's own tour list whose id is among
 * the given ids. They stay in the app's order, not the order passed in, and ids with no such tour
 * are dropped.
 */
package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.TourLive
import app.golf.model.User
import app.usecase.GetCurrentUser
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource
import com.renrovo.europeantour.ui.utils.getTourTypes

/**
 * The tours offered by the tour picker, in the app's tour order, with the current user.
 */
open class TourListViewModel(private val getUser: GetCurrentUser) : BaseViewModel() {

    open val tourListState = Resource<TourListModel>()

    open fun loadTourList(tours: List<Int>) {
        subscribeLazy {
            getUser.executeFirst(GetCurrentUser.Params(false))
                .map { user -> TourListModel(user, getTourTypes().filter { tours.contains(it.id) }) }
                .bindResource(tourListState)
        }
    }

    data class TourListModel(val user: User, val tourList: List<TourLive>)
}

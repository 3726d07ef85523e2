/*
 * Builds a chain when the view model is created: each emitted user goes to userResource, then
 * drives an override-state query for that user's selected tour and event. The external leaderboard
 * URL taken from that state goes to leaderboardUrlResource.
 */
package com.renrovo.europeantour.ui.viewmodel

import app.golf.model.OverrideStateEntity
import app.golf.model.User
import app.usecase.GetCurrentUser
import app.usecase.OverrideStateUseCase
import com.renrovo.europeantour.ui.base.BaseViewModel
import com.renrovo.europeantour.ui.base.Resource

open class LeaderboardUrlViewModel(private val getUser: GetCurrentUser, private val getOverrideState: OverrideStateUseCase) : BaseViewModel() {
    open val userResource = Resource<User>()
    open val leaderboardUrlResource = Resource<String>()

    init {
        // Runs at construction, so callers never trigger it and the chain starts once per
        // instance.
        loadLeaderboardUrl()
    }

    private fun loadLeaderboardUrl() {
        subscribeTo(getUser.observe(GetCurrentUser.Params(false))
            .bindResource(userResource)
            .switchMap { fetchOverrideState(it) }
            .map { extractLeaderboardUrl(it) }
            .bindResource(leaderboardUrlResource))
    }

    private fun fetchOverrideState(user: User) =
        getOverrideState.observe(OverrideStateUseCase.Params(user.tourSelected, user.eventSelected))

    private fun extractLeaderboardUrl(overrideState: OverrideStateEntity) = overrideState.externalLeaderboardUrl
}

package com.renrovo.europeantour.ui.viewmodel

import app.usecase.ArePlayersFollowed
import com.renrovo.europeantour.ui.base.BaseViewModel

/**
 * Base of the view models built with togglePlayerFavourite, the use case that follows and unfollows
 * players.
 */
open class PlayerFavouriteToggleViewModel(protected val togglePlayerFavourite: ArePlayersFollowed) : BaseViewModel()

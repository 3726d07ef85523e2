/*
 * Subclasses PlayerFavouriteToggleViewModel and hands it only the ArePlayersFollowed use case.
 */
package com.renrovo.europeantour.ui.viewmodel

import app.usecase.ArePlayersFollowed
import app.usecase.GetCurrentUser
import app.usecase.PlayerSearchUseCase

class PlayerFavouriteViewModel(getUser: GetCurrentUser, getPlayerCards: PlayerSearchUseCase, togglePlayerFavourite: ArePlayersFollowed) : PlayerFavouriteToggleViewModel(togglePlayerFavourite)

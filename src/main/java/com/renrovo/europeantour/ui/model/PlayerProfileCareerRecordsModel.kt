package com.renrovo.europeantour.ui.model

import app.model.career.PlayerCareerKeyTournament
import app.model.career.PlayerCareerTour

/**
 * The default sort uses field NONE and ascending, so no column is selected initially.
 */
data class PlayerProfileCareerRecordsModel(
    val id: String = "",
    val sort: PlayerProfileSort = PlayerProfileSort(PlayerProfileSort.SortField.NONE, PlayerProfileSort.SortDirection.ASCENDING),
    val tour: PlayerCareerTour = PlayerCareerTour(),
    val keyTournament : List<PlayerCareerKeyTournament> = listOf()
)

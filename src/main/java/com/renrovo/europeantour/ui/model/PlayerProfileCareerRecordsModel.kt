/*
 * Holds one player's career records: a tour entry, key tournaments and a sort setting, which
 * defaults to no field, ascending.
 */
package com.renrovo.europeantour.ui.model

import app.model.career.PlayerCareerKeyTournamentEntity
import app.model.career.PlayerCareerTourEntity

data class PlayerProfileCareerRecordsModel(
    val id: String = "",
    val sort: PlayerProfileSort = PlayerProfileSort(PlayerProfileSort.SortField.NONE, PlayerProfileSort.SortDirection.ASCENDING),
    val tour: PlayerCareerTourEntity = PlayerCareerTourEntity(),
    val keyTournament : List<PlayerCareerKeyTournamentEntity> = listOf()
)

/*
 * Holds one event from a player's results, with per-round scores nested in Rounds; every field is
 * nullable and defaults to null, except HasHistory, which defaults to false.
 */
package com.renrovo.europeantour.framework.remote.response.player.results

data class PlayerResultEventJson(
val Season: Int? = null,
val CompetitionId: Int? = null,
val EventId: Int? = null,
val TourId: Int? = null,
val EndDate: String? = null,
val EventName: String? = null,
val HasHistory: Boolean? = false,
val Position: Int? = null,
val PositionDesc: String? = null,
val Points: Double? = null,
val Earnings: Double? = null,
val Rounds: List<PlayerResultRoundJson?>? = null,
val Total: Int? = null,
val ScoreToPar: Int? = null
)

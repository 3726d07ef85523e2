/*
 * Holds a player's results for a season, with event records nested in Results; every field
 * defaults to null.
 */
package com.renrovo.europeantour.framework.remote.response.player.results

data class PlayerResultsJson(
val PlayerId: Int? = null,
val Season: Int? = null,
val MaxNoOfRounds: Int? = null,
val LastUpdated: String? = null,
val Results: List<PlayerResultEventJson?>? = null
)

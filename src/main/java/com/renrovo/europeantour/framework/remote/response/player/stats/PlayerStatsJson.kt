/*
 * Ties a player and tour id to per-season stat lists, all nullable.
 */
package com.renrovo.europeantour.framework.remote.response.player.stats

data class PlayerStatsJson(
    val PlayerId: Int? = null,
    val TourId: Int? = null,
    val Seasons: List<PlayerSeasonJson>? = null
)

/*
 * One named stat with its value, tour average and rank, each nullable.
 */
package com.renrovo.europeantour.framework.remote.response.player.stats

data class PlayerStatJson(
    val StatName: String? = null,
    val StatValue: Double? = null,
    val StatTourAvg: Double? = null,
    val StatRank: Int? = null
)

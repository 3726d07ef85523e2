/*
 * Groups one season number with its stat entries; both fields default to null.
 */
package com.renrovo.europeantour.framework.remote.response.player.stats

data class PlayerSeasonJson(
    val Season: Int? = null,
    val Stats: List<PlayerStatJson>? = null
)

/*
 * Holds a matchplay event's stages and pools; the defaults are 0, empty text and empty lists,
 * though each field still accepts null.
 */
package com.renrovo.europeantour.framework.remote.response

data class EventMatchplayJson(
        val EventId: Int? = 0,
        val LastUpdated: String? = "",
        val Stages: List<StageJson>? = emptyList(),
        val Pools: List<PoolJson>? = emptyList())

/*
 * A player's scorecard for one event, with totals and per-round entries; the unannotated fields
 * use their own names as JSON keys.
 */
package com.renrovo.europeantour.framework.remote.response

data class StrokePlayScoreCardJson(
    val EventId: Int? = null,
    val LastUpdated: String? = null,
    val PlayerId: String? = null,
    val TotalPenalty: Int? = null,
    val TotalTimeExtensionsRemaining: Int? = null,
    val Rounds: List<StrokePlayScoreCardRoundJson>? = null
)

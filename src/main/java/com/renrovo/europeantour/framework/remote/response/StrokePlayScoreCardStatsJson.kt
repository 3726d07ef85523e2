/*
 * Data class holding nullable player, event and round identifiers; all three must be passed
 * explicitly, since none has a default.
 */
package com.renrovo.europeantour.framework.remote.response

data class StrokePlayScoreCardStatsJson(val PlayerId: String?,
                                        val EventId: String?,
                                        val RoundNo: Int?
)

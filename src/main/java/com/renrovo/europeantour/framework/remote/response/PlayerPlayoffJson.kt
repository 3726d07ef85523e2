/*
 * Holds one player's playoff summary: score to par, sort order and winner class, plus a
 * PlayerHolePlayoffJson entry for each playoff hole played.
 */
package com.renrovo.europeantour.framework.remote.response

data class PlayerPlayoffJson(
        val  PlayerId                 : Int?    = null,
        val  WinnerClass              : String? = null,
        val  ScoreToPar               : Int?    = null,
        val  SortOrder                : Int?    = null,
        val  Holes                    : List<PlayerHolePlayoffJson>? = null
)

/*
 * Holds one player's strokes and score class on a numbered playoff hole; every field is nullable.
 */
package com.renrovo.europeantour.framework.remote.response

data class PlayerHolePlayoffJson(
        val  Strokes                  : Int?    = null,
        val  ScoreClass               : String? = null,
        val  PlayoffHoleNo            : Int?    = null
)

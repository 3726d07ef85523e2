/*
 * One round's stroke count and par, keyed by round number; all nullable.
 */
package com.renrovo.europeantour.framework.remote.response.player.wins

data class RoundJson (
    val RoundNo:Int? = null,
    val Strokes:Int? = null,
    val Par:Int? = null
)

/*
 * Holds one round's stroke count and par; all fields are nullable and default to null.
 */
package com.renrovo.europeantour.framework.remote.response.player.results

data class PlayerResultRoundJson(
val RoundNo: Int? = null,
val Strokes: Int? = null,
val Par: Int? = null
)

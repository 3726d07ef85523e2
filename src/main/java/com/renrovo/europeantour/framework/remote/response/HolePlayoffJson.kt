/*
 * Pairs a hole number with a playoff hole number and par, all defaulting to null.
 */
package com.renrovo.europeantour.framework.remote.response

data class HolePlayoffJson(
    val HoleNo: Int? = null,
    val PlayoffHoleNo: Int? = null,
    val Par: Int? = null
)

/*
 * One scorecard hole: number, strokes, score class, amateur flag and penalty, all nullable.
 */
package com.renrovo.europeantour.framework.remote.response

data class StrokePlayScoreCardHoleJson(
    val HoleNo: Int? = null,
    val Strokes: Int? = null,
    val ScoreClass: String? = null,
    val IsAmScore: Boolean? = null,
    val Penalty: Int? = null
)

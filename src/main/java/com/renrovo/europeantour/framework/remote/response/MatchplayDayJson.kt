/*
 * Holds one matchplay day with its labels, play type and stage list.
 */
package com.renrovo.europeantour.framework.remote.response

data class MatchplayDayJson(
    val Day: Int? = null,
    val Label: String? = null,
    val PlayType: Int? = null,
    val PlayTypeLabel: String? = null,
    val Stages: List<MatchplayStageJson>? = listOf()
)

/*
 * Response model for one matchplay stage: its StageId, SortOrder and a Collapsable flag.
 */
package com.renrovo.europeantour.framework.remote.response

data class MatchplayStageJson(
    val StageId: String? = null,
    val SortOrder: Int? = null,
    val Collapsable: Boolean? = null
)

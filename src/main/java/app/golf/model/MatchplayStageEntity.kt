/*
 * Identifies a stage and its sort order; collapsable is private, so outside code cannot read it.
 */
package app.golf.model

data class MatchplayStageEntity(
    val stageId: String = "",
    val sortOrder: Int = 0,
    private val collapsable: Boolean = false
)

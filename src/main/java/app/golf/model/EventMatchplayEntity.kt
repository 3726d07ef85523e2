/*
 * Holds a match-play event's stages and pools, with empty defaults.
 */
package app.golf.model

data class EventMatchplayEntity(
    val eventId: String = "",
    val lastUpdated: String = "",
    val stages: List<StageEntity> = listOf(),
    val pools: List<PoolEntity> = listOf()
)

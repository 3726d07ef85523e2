/*
 * A described pool with its players' standings.
 */
package app.golf.model

data class PoolEntity(
    val id: Int = 0,
    val poolDesc: String = "",
    val players: List<PoolPlayerEntity> = emptyList()
)

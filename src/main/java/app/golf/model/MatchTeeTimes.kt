/*
 * Groups the players sharing one tee and tee time.
 */
package app.golf.model

data class MatchTeeTimes(
    val id: Int = 0,
    val tee: Int = 0,
    val teeTime: String = "",
    val players: List<PlayerEntity> = emptyList()
)

/*
 * Holds an event playoff's holes and players, keyed by nullable ids.
 */
package app.golf.model

data class EventPlayoffEntity(
    val id: String? = "",
    val eventId: Int? = 0,
    val courseNo: Int? = 0,
    val playoffType:Int = -1,
    val holes: List<Hole> = listOf(),
    val players: List<PlayoffPlayer> = listOf(),
)

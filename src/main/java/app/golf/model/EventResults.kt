/*
 * Holds one round's player results for an event; players is reassignable.
 */
package app.golf.model

data class EventResults(
    val id: String = "",
    val roundNo: Int = 0,
    var players: List<PlayerEntity> = emptyList(),
    val lastUpdated: String = ""
)

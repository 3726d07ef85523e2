/*
 * Groups players under an ordered category; only the players list is reassignable.
 */
package app.golf.model

data class EntryListCategory(
    val id: String = "",
    val description: String = "",
    val order: Int = 0,
    var players: List<PlayerEntity> = emptyList()
 )

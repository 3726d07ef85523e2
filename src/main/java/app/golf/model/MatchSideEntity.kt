/*
 * One match side, whose players list nests further sides of the same shape.
 */
package app.golf.model

data class MatchSideEntity(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val countryCode: String = "",
    val scoreToPar: Int = 0,
    val holesWon: Int = 0,
    val placeholder: String = "",
    val players: List<MatchSideEntity> = emptyList()
) {
    /**
     * Declared in the body, so copy, equals and toString ignore it.
     */
    var imageUrl: String = ""
}

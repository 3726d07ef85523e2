/*
 * Holds a playoff player's id, winner class, score to par, sort order and holes.
 */
package app.golf.model

data class PlayoffPlayer(val playerId: Int? = 0,
                         val winnerClass: String = "",
                         val scoreToPar: Int? = 0,
                         val sortOrder: Int? = 0,
                         val holes: List<Hole> = emptyList()) {
    /**
     * The names sit outside the constructor, so equals, hashCode, toString and copy all ignore
     * them.
     */
    var lastName : String = ""
    var firstName : String = ""
}

/*
 * One player's standing and match record within a pool.
 */
package app.golf.model

data class PoolPlayerEntity(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val countryCode: String = "",
    val position: Int = 0,
    val positionDesc: String = "",
    val sortOrder: Int = 0,
    val matchesPlayed: Int = 0,
    val matchesWon: Int = 0,
    val matchesDraw: Int = 0,
    val matchesLost: Int = 0,
    val points: Double = 0.0
) {
    /**
     * Mutable flag declared in the body, so equals and copy ignore it.
     */
    var selected = false
}

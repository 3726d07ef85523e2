/*
 * Holds one player's standing on one tour, with labels for display next to the raw numbers.
 */
package app.golf.model

data class PlayerTourStat(
        val tourId: Int,
        val currentPoints: Double,
        val currentRank: Int,
        val currentRankLabel: String,
        val eventsPlayed: Int,
        val eventWins: Int,
        val careerWins: Int,
        val eventWinsLabel: String
)

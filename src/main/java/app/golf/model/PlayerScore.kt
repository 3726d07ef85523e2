/*
 * Holds one player's scores for an event, with totals, and reads rounds by their 1-based number.
 */
package app.golf.model

data class PlayerScore(
    val id: String = "",
    val eventId: Int = 0,
    val lastUpdated: String = "",
    val totalPenalty: Int = 0,
    val totalTimeExtensionsRemaining: Int = 0,
    val rounds: List<PlayerScoreRound> = emptyList()
) {
    /**
     * Round 1 reads index 0, while 0, a negative number or one past the end gives an empty
     * PlayerScoreRound.
     */
    fun getRound(roundNumber: Int) =
        rounds.getOrNull(roundNumber - 1) ?: PlayerScoreRound()
}

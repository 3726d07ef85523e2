/*
 * Holds the current round as text plus an accumulated-round flag, with a numeric read that falls
 * back to zero.
 */
package app.golf.model

data class RoundHoleEntity(val currentRound: String, val isAccumulatedRound: Boolean) {

    fun getCurrentRoundNumber(): Int {
        // Any parse failure, such as "" or "R2", yields 0.
        return try {
            currentRound.toInt()
        } catch (e: Exception) {
            0
        }
    }

    fun withRoundIfUnset(round: String): RoundHoleEntity {
        // Only an empty round is replaced; a non-empty one, even spaces, returns this unchanged.
        if (currentRound.isEmpty()) {
            return RoundHoleEntity(round, isAccumulatedRound)
        }
        return this
    }

    companion object Factory {
        fun createEmpty(): RoundHoleEntity {
            return RoundHoleEntity("", false)
        }
    }
}

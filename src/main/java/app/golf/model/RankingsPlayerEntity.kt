/*
 * Holds one player's ranking record; several stats are nullable but default to non-null values,
 * and currentRank defaults to 99999.
 */
package app.golf.model

data class RankingsPlayerEntity(
        val playerId: String = "",
        val firstName: String = "",
        val lastName: String = "",
        val countryCode: String? = "",
        val eventsPlayed: Int? = 0,
        val currentPoints: Double? = 0.0,
        val currentRank: Int = 99999,
        val currentRankDesc: String? = "",
        val rankMoved: Int = 0,
        val eventWins: Int? = 0,
        val placedSecond: Int? = 0,
        val placedThird: Int? = 0,
        val placedFourToTen: Int? = 0,
        val seasonAttribute: String = "",
        val equipmentSponsor: String? = ""
 ) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString, and a copy
     * starts false.
     */
    var highlighted: Boolean = false
}

/*
 * Groups a player's career years under a key-tournament category, stored as an integer code.
 */
package app.model.career

data class PlayerCareerKeyTournamentEntity(private val tournamentType: Int = 0, val years: List<PlayerCareerYear> = emptyList()) {

    enum class TournamentType {
        MAJORS,
        WGC,
        ROLEX_SERIES
    }

    /**
     * Codes 0, 1 and 2 map to MAJORS, WGC and ROLEX_SERIES; any other code, such as 3, throws
     * IllegalArgumentException.
     */
    fun getTournamentType(): PlayerCareerKeyTournamentEntity.TournamentType {
        when (tournamentType) {
            0 -> return TournamentType.MAJORS
            1 -> return TournamentType.WGC
            2 -> return TournamentType.ROLEX_SERIES
        }
        throw IllegalArgumentException("Type key " + tournamentType + " does not exist")
    }

}

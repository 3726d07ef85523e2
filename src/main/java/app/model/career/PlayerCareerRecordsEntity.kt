/*
 * Holds one player's career record and derives shortcuts into its tour and key-tournament lists.
 * Each shortcut is computed on first read and cached for that instance.
 */
package app.model.career

data class PlayerCareerRecordsEntity(val playerId: Int = 0,
                                     val tours: List<PlayerCareerTourEntity> = emptyList(),
                                     val keyTournaments: List<PlayerCareerKeyTournamentEntity> = emptyList(),
                                     val topFiveEarningEvents: List<PlayerCareerTopFiveEarningEventEntity> = emptyList()) {

    /**
     * Falls back to a default PlayerCareerTourEntity when tours is empty, so this is never null.
     */
    val firstTour: PlayerCareerTourEntity by lazy {
        tours.firstOrNull() ?: PlayerCareerTourEntity()
    }

    /**
     * Returns the first MAJORS entry, or null. If an entry with an unknown type code is checked
     * before a match, the read throws.
     */
    val majorTournament: PlayerCareerKeyTournamentEntity? by lazy {
        keyTournaments.firstOrNull { it.getTournamentType() == PlayerCareerKeyTournamentEntity.TournamentType.MAJORS }
    }

    val wgcTournament: PlayerCareerKeyTournamentEntity? by lazy {
        keyTournaments.firstOrNull { it.getTournamentType() == PlayerCareerKeyTournamentEntity.TournamentType.WGC }
    }

    val rolexTournament: PlayerCareerKeyTournamentEntity? by lazy {
        keyTournaments.firstOrNull { it.getTournamentType() == PlayerCareerKeyTournamentEntity.TournamentType.ROLEX_SERIES }
    }

}
